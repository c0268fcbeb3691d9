/*
 * Adapts a flow of ExpandableState<Unit> into a flow of ExpandableUiState<Unit>. Each collect call
 * collects upstream anew through ExpandableUiStateFlowCollector, which converts every value as it
 * arrives.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ExpandableState
import unnamed.ExpandableUiState

class ExpandableUiStateFlow(private val upstream: Flow<ExpandableState<Unit>>) :
        Flow<ExpandableUiState<Unit>> {
    override suspend fun collect(collector: FlowCollector<ExpandableUiState<Unit>>) =
            upstream.collect(ExpandableUiStateFlowCollector(collector))
}
