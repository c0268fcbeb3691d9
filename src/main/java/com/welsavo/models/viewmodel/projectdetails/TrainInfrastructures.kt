/*
 * Fetches train infrastructures within radius 2000 of a location in one repository call, returning
 * the repository's Result unchanged.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.Location

internal suspend fun ProjectDetailsPageViewModel.trainInfrastructures(location: Location): Result<List<Infrastructure>> {
    return projectDetailsRepository.getInfrastructures(
        location = location,
        type = Infrastructure.Type.Train,
        radius = 2000
    )
}
