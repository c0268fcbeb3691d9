/*
 * Maps each upstream value with toUiState before emitting it downstream; a value that is not a
 * DevelopersState throws ClassCastException.
 */
package com.welsavo.models.viewmodel.projectdetails

class DevelopersUiStateFlowCollector<T>(private val downstream: kotlinx.coroutines.flow.FlowCollector<DevelopersUiState>):
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit((value as DevelopersState).toUiState())
    }
}
