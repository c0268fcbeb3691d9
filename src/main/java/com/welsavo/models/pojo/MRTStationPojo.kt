/*
 * A station with an identifier, a name and locations that start as an empty list rather than null.
 */
package com.welsavo.models.pojo

import java.util.ArrayList

data class MRTStationPojo(
    var identifier: String? = null,
    var name: String? = null,
    var locations: ArrayList<MRTStationLocationPojo> = arrayListOf()
)
