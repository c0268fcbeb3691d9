/*
 * Maps a flow of ExpandableState<Highlight> to a flow of ExpandableUiState<Highlight>; each call
 * to collect starts its own collection of the wrapped flow through a
 * HighlightsUiStateFlowCollector.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Highlight
import unnamed.ExpandableState
import unnamed.ExpandableUiState

class HighlightsUiStateFlow(private val `$this$unsafeTransform`: kotlinx.coroutines.flow.Flow<ExpandableState<Highlight>>):
    kotlinx.coroutines.flow.Flow<ExpandableUiState<Highlight>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<ExpandableUiState<Highlight>>) {
        return `$this$unsafeTransform`.collect(HighlightsUiStateFlowCollector(collector))
    }
}
