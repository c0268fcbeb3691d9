/*
 * Holds the settings for one text element of a JSON-driven view: a title with its font
 * configuration, and an optional view-more label with its own font, path and linked data type.
 */
package com.welsavo.models.view

import android.graphics.Rect
import org.json.JSONObject

data class JsonDynamicText(
        override var identifier: String? = null,
        override var viewType: Int = JsonDynamicViewItem.VIEW_TYPE_TEXT,
        override var spacing: Rect = Rect(),
        var fontConfig: JSONObject? = null,
        var title: String? = null,
        var viewMoreText: String? = null,
        var viewMoreFontConfig: JSONObject? = null,
        var viewMorePath: String? = null,
        var linkedDataType: String? = null,
        override var linkedIdentifier: String? = null) : JsonDynamicViewItem()
