/*
 * Records one user's attendance at an open house, keyed by numeric and string ids for both,
 * optionally embedding the user and the open house.
 */
package com.welsavo.models.pojo

data class OpenHouseAttendance(
    var _id: Long = 0L,
    var _uid: String? = null,
    var _createdAt: Long = 0L,
    var _updatedAt: Long = 0L,
    var user_id: Long  = 0,
    var user_uid: String? = null,
    var openHouse_id: Long = 0,
    var openHouse_uid: String? = null,
    var attendingAt: Long = 0L,
    var user: User? = null,
    var openHouse: OpenHouse? = null
)
