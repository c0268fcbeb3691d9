/*
 * Projects a NearestState flow onto NearestUiState<School> values; each call to collect starts a
 * separate collection of the wrapped flow through a NearestSchoolUiStateFlowCollector.
 */
package com.welsavo.models.viewmodel.projectdetails

class NearestSchoolUiStateFlow(private val `$this$unsafeTransform`: kotlinx.coroutines.flow.Flow<NearestState>):
    kotlinx.coroutines.flow.Flow<NearestUiState<School>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<NearestUiState<School>>) {
        return `$this$unsafeTransform`.collect(NearestSchoolUiStateFlowCollector<NearestState>(collector))
    }
}
