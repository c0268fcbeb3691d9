/*
 * Describes an action on either a suggested-search item or a saved search; which one is set
 * depends on the constructor used.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.pojo.MapSavedSearch
import com.welsavo.models.view.SearchSuggestedViewItem

class SaveSearchActionClickEvent( var actionType: Int
                                  , var target: SearchSuggestedViewItem?
                                  , var tag: String) {
  companion object {
    const val ACTION_REMOVE = 1
    const val ACTION_CLICK = 2
  }

  var savedSearch: MapSavedSearch? = null

  /**
   * The cast makes the null resolve to the primary constructor, since a bare null would fit both;
   * savedSearch is assigned afterwards.
   */
  constructor(actionType: Int, savedSearch: MapSavedSearch?, tag: String) : this(actionType, null as SearchSuggestedViewItem?, tag) {
    this.savedSearch = savedSearch
  }

  override fun toString(): String {
    return "SaveSearchActionClickEvent{target=$target, savedSearch=$savedSearch, actionType=$actionType, tag='$tag'}"
  }
}
