/*
 * Sealed UI states for the site-map view: either no maps, or a non-null list with a non-null
 * selected map, each carrying loading, error and feature-flag state.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.SiteMap

sealed interface SiteMapUiState : FeatureFlag {
    val isLoading: Boolean
    val error: Throwable?

    data class NoSiteMap(
        override val isLoading: Boolean,
        override val error: Throwable?,
        override val featureFlagState: FeatureFlagState
    ) : SiteMapUiState

    data class MultipleSiteMaps(
        val siteMaps: List<SiteMap>,
        val selectedSiteMap: SiteMap,
        override val isLoading: Boolean,
        override val error: Throwable?,
        override val featureFlagState: FeatureFlagState
    ) : SiteMapUiState
}
