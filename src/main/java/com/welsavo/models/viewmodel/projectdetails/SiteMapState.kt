/*
 * Holds raw site-map state and maps it through toUiState into a SiteMapUiState, so views never
 * handle a null or empty list.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.SiteMap

data class SiteMapState(
    val siteMaps: List<SiteMap>? = null,
    val selectedSiteMap: SiteMap? = null,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    override val featureFlagState: FeatureFlagState = FeatureFlagState.Shown
) : FeatureFlag {

    fun toUiState(): SiteMapUiState {
        // Null or empty lists give NoSiteMap; even one map gives MultipleSiteMaps, and with no
        // selection [A, B] selects A.
        if (!siteMaps.isNullOrEmpty()) {
            return SiteMapUiState.MultipleSiteMaps(
                siteMaps = siteMaps,
                selectedSiteMap = selectedSiteMap ?: siteMaps.first(),
                isLoading = isLoading,
                error = error,
                featureFlagState = featureFlagState
            )
        }

        return SiteMapUiState.NoSiteMap(
            isLoading = isLoading,
            error = error,
            featureFlagState = featureFlagState
        )
    }
}
