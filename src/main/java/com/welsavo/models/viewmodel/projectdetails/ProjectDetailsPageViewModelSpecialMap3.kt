package com.welsavo.models.viewmodel.projectdetails

class ProjectDetailsPageViewModelSpecialMap3(private val `$this$unsafeTransform`: kotlinx.coroutines.flow.Flow<DevelopersState>):
    kotlinx.coroutines.flow.Flow<DevelopersUiState> {
    /**
     * Every collect call collects the upstream anew and maps its values one-to-one, in order,
     * without buffering.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<DevelopersUiState>) {
        return `$this$unsafeTransform`.collect(ProjectDetailsPageViewModelSpecialMap3Collector(collector))
    }
}
