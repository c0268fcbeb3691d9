/*
 * Data holder for one address search result: block, road, building, postal code and coordinates,
 * all kept as text.
 */
package com.welsavo.models.pojo

/**
 * Every field defaults to null, and coordinates stay strings, so callers must parse and null-check
 * them.
 */
data class OneMapSearchResult(
    var SEARCHVAL: String? = null,
    var BLK_NO: String? = null,
    var ROAD_NAME: String? = null,
    var BUILDING: String? = null,
    var ADDRESS: String? = null,
    var POSTAL: String? = null,
    var X: String? = null,
    var Y: String? = null,
    var LONGITUDE: String? = null,
    var LONGTITUDE: String? = null,
    var LATITUDE: String? = null
)
