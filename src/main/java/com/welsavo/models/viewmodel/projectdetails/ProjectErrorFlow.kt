/*
 * Exposes only the error of each upstream ProjectState, one emission per state. It emits null for
 * states without an error and does not drop repeated values.
 */
package com.welsavo.models.viewmodel.projectdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectErrorFlow(private val upstream: Flow<ProjectState>) :
        Flow<Throwable?> {
    override suspend fun collect(collector: FlowCollector<Throwable?>) =
            upstream.collect(ProjectErrorFlowCollector(collector))
}
