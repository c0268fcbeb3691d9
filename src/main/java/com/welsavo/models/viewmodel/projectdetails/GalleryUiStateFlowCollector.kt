/*
 * Converts each received GalleryState with toUiState and emits the result downstream, suspending
 * until downstream accepts it.
 */
package com.welsavo.models.viewmodel.projectdetails

class GalleryUiStateFlowCollector<T>(private val downstream: kotlinx.coroutines.flow.FlowCollector<GalleryUiState>):
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit((value as GalleryState).toUiState())
    }
}
