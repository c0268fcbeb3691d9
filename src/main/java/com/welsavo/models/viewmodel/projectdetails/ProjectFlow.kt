/*
 * Projects each upstream ProjectState onto its project, giving a Project? flow with one emission
 * per state. It emits null when no project is set.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Project
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectFlow(private val upstream: Flow<ProjectState>) :
        Flow<Project?> {
  override suspend fun collect(collector: FlowCollector<Project?>) =
          upstream.collect(ProjectFlowCollector(collector))
}
