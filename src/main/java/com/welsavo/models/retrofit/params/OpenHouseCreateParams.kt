/*
 * Holds a listing uid with start and end times, all defaulting to null.
 */
package com.welsavo.models.retrofit.params

data class OpenHouseCreateParams(
    var listingUid: String? = null,
    var startAt: Long? = null,
    var endAt: Long? = null
)
