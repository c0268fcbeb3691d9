/*
 * Holds the data for one map marker as nullable, mutable properties that are all set from outside.
 * The tag getter turns the marker's uids, or its single listing_uid, into one string.
 */
package com.welsavo.models.pojo

class MapListing {
    var type:String? = null
    var latitude:String? = null
    var longitude:String? = null
    var listing_uid:String? = null
    var price:String? = null
    var currencyType:Int? = null
    var isHasUpcomingOpenHouse:Boolean? = null
    var uids:ArrayList<String>? = null
        private set
    var boundary1Latitude: String? = null
    var boundary1Longitude: String? = null
    var boundary2Latitude: String? = null
    var boundary2Longitude: String? = null

    fun setUids(uids: ArrayList<String>) {
        this.uids = uids
    }

    /**
     * Rebuilt on every read. Uids are joined with underscores, so [a, b, c] gives "a_b_c". An
     * empty uids list gives an empty tag.
     */
    val tag: String
        get() {
            val sb = StringBuilder()
            try {
                if (uids != null) {
                    for (s in uids!!) {
                        // An empty builder means this is the first uid, so no separator goes
                        // before it.
                        if (sb.length == 0)
                            sb.append(s)
                        else {
                            sb.append("_").append(s)
                        }
                    }
                } else{
                    // Used only when the uids list is null. String concatenation turns a null
                    // listing_uid into the text "null".
                    sb.append(""+listing_uid)
                }
            } catch (e: Exception) {
            }
            return sb.toString()
        }

    override fun toString(): String {
        // Reads tag, so every call rebuilds the joined uid string.
        return "MapListing(type=$type, latitude=$latitude, longitude=$longitude, listing_uid=$listing_uid, price=$price, currencyType=$currencyType, isHasUpcomingOpenHouse=$isHasUpcomingOpenHouse, uids=$uids, boundary1Latitude=$boundary1Latitude, boundary1Longitude=$boundary1Longitude, boundary2Latitude=$boundary2Latitude, boundary2Longitude=$boundary2Longitude, tag='$tag')"
    }
}
