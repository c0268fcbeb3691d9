/*
 * Holds one open house of a listing: its start and end times, view count and ids, optionally with
 * nested records.
 */
package com.welsavo.models.pojo

/**
 * As a data class, equals and hashCode compare attendances by array reference, not by contents.
 */
data class OpenHouse(
    var _id: Long = 0,
    var _uid: String? = null,
    var openHouse_id: Long = 0,
    var openHouse_uid: String? = null,
    var _createdAt: Long = 0L,
    var _updatedAt: Long = 0L,
    var _deleted: Boolean = false,
    var listing_id: Long = 0,
    var listing_uid: String? = null,
    var startAt: Long = 0L,
    var endAt: Long = 0L,
    var description: String? = null,
    var numberOfViews: Long = 0,
    var listing: Listing? = null,
    var attendances: Array<OpenHouseAttendance>? = null
)
