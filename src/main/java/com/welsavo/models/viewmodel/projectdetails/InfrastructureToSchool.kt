/*
 * Maps an Infrastructure to a School by copying its name and description and taking the location
 * from its address.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Infrastructure

internal object InfrastructureToSchool : (Infrastructure) -> School {
    override fun invoke(infra: Infrastructure): School {
        return School(
            name = infra.name,
            description = infra.description,
            location = infra.address.location
        )
    }
}
