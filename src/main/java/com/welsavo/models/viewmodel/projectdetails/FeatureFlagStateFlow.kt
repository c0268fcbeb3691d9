/*
 * Derives a FeatureFlagState flow from a NearestState flow by collecting the wrapped flow through
 * a FeatureFlagStateFlowCollector, once for each call to collect.
 */
package com.welsavo.models.viewmodel.projectdetails

class FeatureFlagStateFlow(private val `$this$unsafeTransform`: kotlinx.coroutines.flow.Flow<NearestState>):
    kotlinx.coroutines.flow.Flow<FeatureFlagState> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<FeatureFlagState>) {
        return `$this$unsafeTransform`.collect(FeatureFlagStateFlowCollector<NearestState>(collector))
    }
}
