/*
 * Wraps a downstream collector so that each received value is cast to ExpandableState<Unit>,
 * mapped with toUiState and then forwarded.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Unit
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ExpandableState
import unnamed.ExpandableUiState

class ExpandableUiStateFlowCollector<T>(private val collector: FlowCollector<ExpandableUiState<Unit>>) :
        FlowCollector<T> {
    /**
     * The cast throws ClassCastException for a value that is not an ExpandableState; the type
     * argument is erased, so it is not checked.
     */
    override suspend fun emit(value: T) =
            collector.emit((value as ExpandableState<Unit>).toUiState())
}
