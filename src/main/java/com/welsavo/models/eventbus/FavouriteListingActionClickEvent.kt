/*
 * Immutable record pairing a required ListingViewItem with an optional action code and tag.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.view.ListingViewItem

data class FavouriteListingActionClickEvent(
        val listingViewItem: ListingViewItem,
        val actionType: Int? = null,
        val tag: String? = null
) {
    /**
     * Values for actionType; it is nullable and unchecked, so any other Int is accepted too.
     */
    companion object{
        const val ACTION_CHAT = 1
        const val ACTION_FAVOURITE = 2
        const val ACTION_UNFAVOURITE = 3
    }

    override fun toString(): String {
        return "FavouriteListingActionClickEvent{listingViewItem=$listingViewItem, actionType=$actionType, tag='$tag'}"
    }
}
