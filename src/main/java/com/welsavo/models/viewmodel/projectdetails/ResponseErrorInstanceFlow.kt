/*
 * Filters an untyped upstream flow down to ResponseError values by wrapping each downstream
 * collector in ResponseErrorInstanceCollector.
 */
package com.welsavo.models.viewmodel.projectdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseErrorInstanceFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            collector = ResponseErrorInstanceCollector(collector)
        )
    }
}
