/*
 * Narrows an upstream flow of ResponseError values to those with status code -396 by wrapping the
 * downstream collector in StatusCodeFilterCollector.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.dto.ResponseError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusCodeFilteredFlow<T : ResponseError>(
    private val upstream: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(StatusCodeFilterCollector(collector))
    }
}
