/*
 * Holds one saved map search location; every property is mutable and defaulted, so a no-argument
 * construction gives null strings, a null MRTStationPojo and zero numbers.
 */
package com.welsavo.models.pojo

data class MapSavedSearchLocation(
    var id: String? = null,
    var locationType: Int = 0,
    var mapSearch_id: Long = 0,
    var name: String? = null,
    var rgPoints: String? = null,
    var region_identifier: String? = null,
    var spLat: String? = null,
    var spLng: String? = null,
    var spRad: String? = null,
    var type: Int = 0,
    var displayText: String? = null,
    var displayType: Int = 0,
    var mrtStationPojo: MRTStationPojo? = null
)
