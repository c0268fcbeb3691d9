/*
 * Emits only the featureFlagState of each NearestState it receives, so downstream gets one
 * FeatureFlagState per upstream value.
 */
package com.welsavo.models.viewmodel.projectdetails

class FeatureFlagStateFlowCollector<T>(private val downstream: kotlinx.coroutines.flow.FlowCollector<FeatureFlagState>):
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit((value as NearestState).featureFlagState)
    }
}
