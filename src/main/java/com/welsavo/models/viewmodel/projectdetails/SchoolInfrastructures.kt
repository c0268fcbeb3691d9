/*
 * Fetches school infrastructures within radius 2000 of a location in one repository call, unlike
 * the observed stream in emitNearestInfrastructures.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.Location

internal suspend fun ProjectDetailsPageViewModel.schoolInfrastructures(location: Location): Result<List<Infrastructure>> {
    return projectDetailsRepository.getInfrastructures(
        location = location,
        type = Infrastructure.Type.School,
        radius = 2000
    )
}
