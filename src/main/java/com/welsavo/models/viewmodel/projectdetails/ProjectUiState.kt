/*
 * Models project details state as two data-class variants behind one interface: Unknown carries
 * only loading, error and feature-flag state, while Known adds the project's prices, address,
 * location, text and property facts. Both expose isLoading, error and featureFlagState, so callers
 * can read those without checking the variant.
 */
package com.welsavo.models.viewmodel.projectdetails

import org.threeten.bp.LocalDate
import com.welsavo.models.domain.Address
import com.welsavo.models.domain.Area
import com.welsavo.models.domain.Location
import com.welsavo.models.domain.Project
import java.math.BigDecimal

interface ProjectUiState : FeatureFlag {
    val isLoading: Boolean
    val error: Throwable?

    data class Unknown(
        override val isLoading: Boolean,
        override val error: Throwable?,
        override val featureFlagState: FeatureFlagState
    ) : ProjectUiState

    /**
     * Price values are non-null even when isPriceShown or isAvgPricePerUnitAreaShown is false, so
     * callers must check those flags before showing them.
     */
    data class Known(
        val name: String,
        val minimumPrice: BigDecimal,
        val maximumPrice: BigDecimal,
        val isPriceShown: Boolean,
        val currencyCode: String?,
        val averageAreaPrice: Project.AreaPrice,
        val isAvgPricePerUnitAreaShown: Boolean,
        val projectAddress: Address,
        val projectLocation: Location,
        val projectHeadline: String,
        val projectDescription: String,
        val bedrooms: List<String>,
        val projectStatus: String?,
        val projectCompletion: LocalDate?,
        val propertyTypes: String?,
        val numberOfUnits: Double?,
        val area: Area?,
        val tenure: String?,
        override val isLoading: Boolean,
        override val error: Throwable?,
        override val featureFlagState: FeatureFlagState
    ) : ProjectUiState
}
