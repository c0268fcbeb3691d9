/*
 * Forwards a ResponseError only when its statusCode equals -396; errors with any other status code
 * are dropped.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.dto.ResponseError
import kotlinx.coroutines.flow.FlowCollector

class StatusCodeFilterCollector<T : ResponseError>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value.statusCode == -396) {
            collector.emit(value)
        }
    }
}
