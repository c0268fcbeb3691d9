/*
 * Casts each value to ProjectState and emits the location of its project's address.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Location
import kotlinx.coroutines.flow.FlowCollector

class ProjectLocationFlowCollector<T>(private val collector: FlowCollector<Location?>) :
        FlowCollector<T> {
  /**
   * The safe calls make the result null when either the project or its address is missing.
   */
  override suspend fun emit(value: T) =
          collector.emit((value as ProjectState).project?.address?.location)
}
