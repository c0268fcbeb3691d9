/*
 * Turns a flow of ExpandableState<Facility> into a flow of ExpandableUiState<Facility>, converting
 * each value with toUiState.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Facility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ExpandableState
import unnamed.ExpandableUiState

class ProjectDetailsPageViewModelMap(
    private val upstream: Flow<ExpandableState<Facility>>
) : Flow<ExpandableUiState<Facility>> {
    override suspend fun collect(collector: FlowCollector<ExpandableUiState<Facility>>) {
        // Each collect call starts a new collection of upstream, wrapping the given collector.
        upstream.collect(ProjectDetailsPageViewModelMapCollector(collector))
    }
}
