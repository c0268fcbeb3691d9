/*
 * One station location on a line, with coordinates kept as strings and an order that defaults to
 * 0.
 */
package com.welsavo.models.pojo

data class MRTStationLocationPojo(
    var code: String? = null,
    var lineIdentifier: String? = null,
    var lat: String? = null,
    var lon: String? = null,
    var colorCode: String? = null,
    var order: Int = 0
)
