/*
 * Defines the shared shape of JSON-driven view elements: identifier, numeric view type, Rect
 * spacing and linked identifier.
 */
package com.welsavo.models.view

import android.graphics.Rect

abstract class JsonDynamicViewItem() {

    abstract var identifier: String?

    abstract var viewType: Int

    abstract var spacing: Rect

    abstract var linkedIdentifier: String?

    companion object {
        // View type codes; JsonDynamicText defaults to VIEW_TYPE_TEXT.
        const val VIEW_TYPE_NONE = 0
        const val VIEW_TYPE_TEXT = 1
        const val VIEW_TYPE_LIST = 2
    }
}
