/*
 * Holds a nullable list of OpenHouse items plus the members inherited from Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.OpenHouse
import com.welsavo.models.pojo.Pagination

data class DataOpenHousesWithPage(
    var openHouses: ArrayList<OpenHouse>? = null
) : Pagination()
