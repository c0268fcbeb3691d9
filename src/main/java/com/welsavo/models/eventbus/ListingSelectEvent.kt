/*
 * Mutable holder for a tag, a listing_uid and an isForceSelect flag, each nullable and null by
 * default.
 */
package com.welsavo.models.eventbus

data class ListingSelectEvent(
        var tag: String? = null,
        var listing_uid: String? = null,
        var isForceSelect: Boolean? = null
) {
    override fun toString(): String {
        return "ListingSelectEvent{tag='$tag', listing_uid='$listing_uid', isForceSelect=$isForceSelect}"
    }
}
