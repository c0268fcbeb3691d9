/*
 * Immutable value pairing a school's name and description with its Location.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Location

data class School(val name: String, val description: String, val location: Location)
