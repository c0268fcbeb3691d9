/*
 * Holds a nullable list of attended OpenHouse entries together with the members inherited from
 * Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.OpenHouse
import com.welsavo.models.pojo.Pagination

data class DataOpenHouseAttendancesWithPage(
    var attendingOpenHouses: ArrayList<OpenHouse>? = null
) : Pagination()
