/*
 * Holds the loading state of a project screen and converts it to a ProjectUiState. With no
 * project, toUiState gives Unknown, which carries only the loading flag, the error and the feature
 * flag state. With a project, it gives Known, which copies the project fields and the same three
 * values. The default ProjectState has no project, is not loading, has no error and uses
 * FeatureFlagState.Shown, so it maps to Unknown.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Project
import java.math.BigDecimal

data class ProjectState(
    val project: Project? = null,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val featureFlagState: FeatureFlagState = FeatureFlagState.Shown,
) {
    /**
     * Both branches pass isLoading and error through, so a Known state can carry a loading flag or
     * an error along with its project data.
     */
    fun toUiState(): ProjectUiState {
        // The result depends only on whether project is null. isLoading and error do not choose
        // the variant.
        return if (project == null) {
            ProjectUiState.Unknown(
                isLoading = isLoading,
                error = error,
                featureFlagState = featureFlagState
            )
        } else {
            // Missing prices become zero and a missing area price becomes AreaPrice.Empty.
            // Property types are joined, e.g. [Condo, Landed] gives "Condo, Landed", and an empty
            // list gives "".
            ProjectUiState.Known(
                name = project.name,
                minimumPrice = project.minPrice ?: BigDecimal.ZERO,
                maximumPrice = project.maxPrice ?: BigDecimal.ZERO,
                isPriceShown = project.isPriceShown,
                currencyCode = project.currency,
                averageAreaPrice = project.avgPricePerUnitArea
                    ?: Project.AreaPrice.Empty,
                isAvgPricePerUnitAreaShown = project.isAvgPricePerUnitAreaShown,
                projectAddress = project.address, projectLocation = project.address.location,
                projectHeadline = project.headline,
                projectDescription = project.description,
                bedrooms = project.bedrooms,
                projectStatus = project.status,
                projectCompletion = project.completionDate,
                propertyTypes = project.propertyTypes
                    // pi-ignore:Kotlin-Preference-Sequences
                    .joinToString(", "),
                numberOfUnits = project.numberOfUnits,
                area = project.siteAreaSize,
                tenure = project.tenure,
                isLoading = isLoading,
                error = error,
                featureFlagState = featureFlagState
            )
        }
    }
}
