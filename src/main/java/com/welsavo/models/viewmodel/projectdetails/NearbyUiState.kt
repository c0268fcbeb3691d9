/*
 * Holds immutable screen state for a project's nearby infrastructure: the project name, the origin
 * location, the selected tab, item and type, and loading and error flags.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.Location

import projectdetails.ViewMode

/**
 * By default it opens on MapView with type Bus and no item selected.
 */
data class NearbyUiState(
    val projectName: String = "",
    val from: Location? = null,
    val selectedNearbyTab: ViewMode = ViewMode.MapView,
    val selectedInfrastructure: Infrastructure? = null,
    val selectedType: Infrastructure.Type = Infrastructure.Type.Bus,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
)
