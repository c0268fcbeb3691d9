/*
 * Immutable record of an optional ListingPromptViewItem and tag; toString renders a null tag as
 * 'null'.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.view.ListingPromptViewItem

data class ListingPromptActionClickEvent(
        val target: ListingPromptViewItem? = null,
        val tag: String? = null
) {
    override fun toString(): String {
        return "ListingPromptActionClickEvent{target=$target, tag='$tag'}"
    }
}
