/*
 * Pairs pointOfInterest_id, which defaults to 0, with an isDelete flag that defaults to false.
 */
package com.welsavo.models.responses.data

data class DataUserPOIId(
        var pointOfInterest_id: Long = 0,
        var isDelete: Boolean = false
)
