/*
 * Immutable record of an optional ListingParcelable, an action code, a tag and a listing_uid
 * string, all defaulting to null.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.parcelable.ListingParcelable

data class ListingActionEvent(
        val target: ListingParcelable? = null,
        val actionType: Int? = null,
        val tag: String? = null,
        val listing_uid: String? = null
) {
    /**
     * Codes for actionType, which stays nullable and unchecked.
     */
    companion object{
        const val ACTION_VIEW = 1
        const val ACTION_EDIT = 2
        const val ACTION_DELETE = 3
        const val ACTION_SUGGEST = 4
    }

    override fun toString(): String {
        return "ListingActionEvent{target=$target, actionType=$actionType, tag='$tag', listing_uid='$listing_uid'}"
    }
}
