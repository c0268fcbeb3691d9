/*
 * Builds the train view of each NearestState with toNearestTrainUiState and emits it downstream,
 * one result per upstream value.
 */
package com.welsavo.models.viewmodel.projectdetails

class NearestTrainUiStateFlowCollector<T>(private val downstream: kotlinx.coroutines.flow.FlowCollector<NearestUiState<Train>>):
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit(((value as NearestState).toNearestTrainUiState()))
    }
}
