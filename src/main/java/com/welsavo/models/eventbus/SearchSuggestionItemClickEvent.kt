/*
 * Pairs a tag with a clicked search suggestion; the target is non-null, so every event names an
 * item.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.view.SearchSuggestedViewItem

data class SearchSuggestionItemClickEvent(val tag: String
                                          , val target: SearchSuggestedViewItem) {
  override fun toString(): String {
    return "SearchSuggestionItemClickEvent{target=$target, tag='$tag'}"
  }
}
