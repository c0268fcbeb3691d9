/*
 * Casts each value to ExpandableState<Highlight>, converts it with toUiState and emits the result
 * downstream; because of type erasure, the cast checks only the ExpandableState class.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Highlight
import unnamed.ExpandableState
import unnamed.ExpandableUiState

class HighlightsUiStateFlowCollector<T>(private val downstream: kotlinx.coroutines.flow.FlowCollector<ExpandableUiState<Highlight>>):
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit((value as ExpandableState<Highlight>).toUiState())
    }
}
