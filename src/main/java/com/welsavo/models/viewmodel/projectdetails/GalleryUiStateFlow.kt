/*
 * Presents a GalleryState flow as a GalleryUiState flow; each call to collect collects the wrapped
 * flow through a GalleryUiStateFlowCollector.
 */
package com.welsavo.models.viewmodel.projectdetails

class GalleryUiStateFlow(private val `$this$unsafeTransform`: kotlinx.coroutines.flow.Flow<GalleryState>):
    kotlinx.coroutines.flow.Flow<GalleryUiState> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<GalleryUiState>) {
        return `$this$unsafeTransform`.collect(GalleryUiStateFlowCollector(collector))
    }
}
