/*
 * Wraps a collector so that only ResponseError instances are passed on; every other value, null
 * included, is dropped.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.dto.ResponseError
import kotlinx.coroutines.flow.FlowCollector

class ResponseErrorInstanceCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is ResponseError) {
            collector.emit(value)
        }
    }
}
