/*
 * Builds the school view of each NearestState with toNearestSchoolUiState and emits it downstream,
 * one result per upstream value.
 */
package com.welsavo.models.viewmodel.projectdetails

class NearestSchoolUiStateFlowCollector<T>(private val downstream: kotlinx.coroutines.flow.FlowCollector<NearestUiState<School>>):
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit(((value as NearestState).toNearestSchoolUiState()))
    }
}
