/*
 * Holds the origin location, nearby schools and trains with one error each, and a shared loading
 * flag. It converts each list separately into a NearestUiState for display.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Location

data class NearestState(
    val from: Location? = null,

    val schools: List<School> = emptyList(),
    val schoolError: Throwable? = null,

    val trains: List<Train> = emptyList(),
    val trainError: Throwable? = null,

    val isLoading: Boolean = false,
    override val featureFlagState: FeatureFlagState
) : FeatureFlag {

    /**
     * Gives Empty when there is no origin or no schools, keeping the loading flag and error. For
     * example, an origin with zero schools yields Empty.
     */
    fun toNearestSchoolUiState(): NearestUiState<School> =
        if (from == null || schools.isEmpty()) NearestUiState.Empty(
            isLoading = isLoading,
            error = schoolError
        ) else NearestUiState.HasNearest(
            from = from,
            items = schools,
            isLoading = isLoading,
            error = schoolError
        )

    /**
     * Same rule as the school mapping, using trains and trainError.
     */
    fun toNearestTrainUiState(): NearestUiState<Train> =
        if (from == null || trains.isEmpty()) NearestUiState.Empty(
            isLoading = isLoading,
            error = trainError
        ) else NearestUiState.HasNearest(
            from = from,
            items = trains,
            isLoading = isLoading,
            error = trainError
        )
}
