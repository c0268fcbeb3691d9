/*
 * Value holder grouping a name, its train lines and a location.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Location
import com.welsavo.models.domain.TrainLine

data class Train(
    val name: String,
    val lines: List<TrainLine>,
    val location: Location
)
