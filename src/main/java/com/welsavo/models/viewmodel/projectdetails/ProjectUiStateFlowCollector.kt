/*
 * Converts each value, cast to ProjectState, with toUiState and passes the result straight to the
 * wrapped collector.
 */
package com.welsavo.models.viewmodel.projectdetails

import kotlinx.coroutines.flow.FlowCollector

class ProjectUiStateFlowCollector<T>(private val collector: FlowCollector<ProjectUiState>) :
        FlowCollector<T> {
    override suspend fun emit(value: T) =
            collector.emit((value as ProjectState).toUiState())
}
