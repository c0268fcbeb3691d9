/*
 * Casts each value to ProjectState and forwards its error field, including null, to the wrapped
 * collector.
 */
package com.welsavo.models.viewmodel.projectdetails

import kotlinx.coroutines.flow.FlowCollector

class ProjectErrorFlowCollector<T>(private val collector: FlowCollector<Throwable?>) :
        FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit((value as ProjectState).error)
}
