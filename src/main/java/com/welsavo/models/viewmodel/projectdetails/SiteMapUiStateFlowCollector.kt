/*
 * Casts each received value to SiteMapState and emits its toUiState conversion to the wrapped
 * collector.
 */
package com.welsavo.models.viewmodel.projectdetails

import kotlinx.coroutines.flow.FlowCollector

class SiteMapUiStateFlowCollector<T>(private val collector: FlowCollector<SiteMapUiState>) :
        FlowCollector<T> {
  override suspend fun emit(value: T) = collector.emit((value as SiteMapState).toUiState())
}
