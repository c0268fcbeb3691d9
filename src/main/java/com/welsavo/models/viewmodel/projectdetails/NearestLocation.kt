/*
 * Returns the project's address location, or null if the project or its address is missing.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Location

internal fun ProjectState.nearestLocation(): Location? {
    return project?.address?.location
}
