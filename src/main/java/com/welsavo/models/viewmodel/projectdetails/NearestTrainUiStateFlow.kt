/*
 * Projects a NearestState flow onto NearestUiState<Train> values; each call to collect starts a
 * separate collection of the wrapped flow through a NearestTrainUiStateFlowCollector.
 */
package com.welsavo.models.viewmodel.projectdetails

class NearestTrainUiStateFlow(private val `$this$unsafeTransform`: kotlinx.coroutines.flow.Flow<NearestState>):
    kotlinx.coroutines.flow.Flow<NearestUiState<Train>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<NearestUiState<Train>>) {
        return `$this$unsafeTransform`.collect(NearestTrainUiStateFlowCollector<NearestState>(collector))
    }
}
