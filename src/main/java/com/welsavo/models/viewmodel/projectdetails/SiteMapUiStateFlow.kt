/*
 * Turns a SiteMapState flow into a SiteMapUiState flow, collecting upstream again on every collect
 * call and converting each value in order.
 */
package com.welsavo.models.viewmodel.projectdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SiteMapUiStateFlow(private val upstream: Flow<SiteMapState>) :
        Flow<SiteMapUiState> {
  override suspend fun collect(collector: FlowCollector<SiteMapUiState>) =
          upstream.collect(SiteMapUiStateFlowCollector(collector))
}
