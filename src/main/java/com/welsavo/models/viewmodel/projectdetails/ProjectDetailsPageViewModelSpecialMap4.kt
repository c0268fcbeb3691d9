package com.welsavo.models.viewmodel.projectdetails

class ProjectDetailsPageViewModelSpecialMap4(private val `$this$unsafeTransform`: kotlinx.coroutines.flow.Flow<GalleryState>):
    kotlinx.coroutines.flow.Flow<GalleryUiState> {
    /**
     * There is no buffer here, so a suspended downstream emit also suspends the upstream emitter.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<GalleryUiState>) {
        return `$this$unsafeTransform`.collect(ProjectDetailsPageViewModelSpecialMap4Collector(collector))
    }
}
