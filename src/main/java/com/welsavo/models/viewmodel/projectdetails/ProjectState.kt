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
     * Without a project only loading, error and flag state are carried over, as Unknown.
     */
    fun toUiState(): ProjectUiState {
        return if (project == null) {
            ProjectUiState.Unknown(
                isLoading = isLoading,
                error = error,
                featureFlagState = featureFlagState
            )
        } else {
            // Missing prices become zero and a missing area price becomes AreaPrice.empty.
            // Property types are joined, e.g. [Condo, Landed] gives "Condo, Landed", and an empty
            // list gives "".
            ProjectUiState.Known(
                name = project.name,
                minPrice = project.minPrice ?: BigDecimal.ZERO,
                maxPrice = project.maxPrice ?: BigDecimal.ZERO,
                isPriceShown = project.isPriceShown,
                currency = project.currency,
                avgPricePerUnitArea = project.avgPricePerUnitArea
                    ?: Project.AreaPrice.empty,
                isAvgPricePerUnitAreaShown = project.isAvgPricePerUnitAreaShown,
                address = project.address, location = project.address.location,
                headline = project.headline,
                description = project.description,
                bedrooms = project.bedrooms,
                status = project.status,
                completionDate = project.completionDate,
                propertyTypes = project.propertyTypes
                    // pi-ignore:Kotlin-Preference-Sequences
                    .joinToString(", "),
                numberOfUnits = project.numberOfUnits,
                siteAreaSize = project.siteAreaSize,
                tenure = project.tenure,
                isLoading = isLoading,
                error = error,
                featureFlagState = featureFlagState
            )
        }
    }
}
