/*
 * Forwards the project of each received value after casting it to ProjectState; a value of any
 * other type fails with ClassCastException.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Project
import kotlinx.coroutines.flow.FlowCollector

class ProjectFlowCollector<T>(private val collector: FlowCollector<Project?>) :
        FlowCollector<T> {
  override suspend fun emit(value: T) = collector.emit((value as ProjectState).project)
}
