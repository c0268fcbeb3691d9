/*
 * Maps each upstream ProjectState to a ProjectUiState through ProjectUiStateFlowCollector,
 * emitting exactly one UI state per upstream state, in the same order.
 */
package com.welsavo.models.viewmodel.projectdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectUiStateFlow(private val upstream: Flow<ProjectState>) :
        Flow<ProjectUiState> {
    override suspend fun collect(collector: FlowCollector<ProjectUiState>) =
            upstream.collect(ProjectUiStateFlowCollector(collector))
}
