/*
 * Derives a flow of the project's location from ProjectState emissions. The extraction is
 * delegated to ProjectLocationFlowCollector, so the mapping runs while upstream is being
 * collected.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectLocationFlow(private val upstream: Flow<ProjectState>) :
        Flow<Location?> {
  override suspend fun collect(collector: FlowCollector<Location?>) =
          upstream.collect(ProjectLocationFlowCollector(collector))
}
