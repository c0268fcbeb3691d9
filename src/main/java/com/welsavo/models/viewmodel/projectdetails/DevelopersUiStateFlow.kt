/*
 * Turns a flow of DevelopersState into a flow of DevelopersUiState: each call to collect starts
 * collecting the wrapped flow through a DevelopersUiStateFlowCollector.
 */
package com.welsavo.models.viewmodel.projectdetails

class DevelopersUiStateFlow(private val `$this$unsafeTransform`: kotlinx.coroutines.flow.Flow<DevelopersState>):
    kotlinx.coroutines.flow.Flow<DevelopersUiState> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<DevelopersUiState>) {
        return `$this$unsafeTransform`.collect(DevelopersUiStateFlowCollector(collector))
    }
}
