/*
 * Streams every value from the repository's infrastructure observation of one type around a
 * location, radius 2000, into the given collector.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

suspend fun ProjectDetailsPageViewModel.emitNearestInfrastructures(
    collector: FlowCollector<Any?>,
    location: Location?,
    type: Infrastructure.Type
) {
    val flow: Flow<Any?> = if (location != null) {
        projectDetailsRepository.observeInfrastructures(
            location = location,
            type = type,
            radius = 2000
        )
    } else {
        // Without a location the repository is not queried and emitAll returns at once, with
        // nothing emitted.
        emptyFlow()
    }
    collector.emitAll(flow)
}
