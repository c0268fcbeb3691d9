/*
 * Pairs an OpenHouse with an OpenHouseAttendance; both default to null, so either one can be
 * missing without the other.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.OpenHouse
import com.welsavo.models.pojo.OpenHouseAttendance

data class DataOpenHouseWithAttendance(
    var openHouse: OpenHouse? = null,
    var openHouseAttendance: OpenHouseAttendance? = null
)
