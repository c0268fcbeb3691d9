/*
 * Holds the settings for one dynamically described list section and fills them in place from a
 * JSON object through fromJSON. Titles, identifier, bottom button title, primary and secondary
 * buttons and rules come from the top-level object. Data source, layout and limit settings come
 * from its nested "list" object. Button, rule and search-query objects are converted with Gson,
 * each inside its own try block, so one malformed part leaves the others populated.
 */
package com.welsavo.models.view

import android.graphics.Rect
import com.google.gson.Gson
import com.welsavo.models.pojo.BannerInjection
import com.welsavo.models.pojo.Button
import com.welsavo.models.retrofit.params.ESProjectParams
import org.json.JSONObject

/**
 * Every property has a default, so an instance can be built empty and then filled by fromJSON.
 */
data class JsonDynamicList(
    override var identifier: String? = null,
    override var viewType: Int = 2,
    override var spacing: Rect = Rect(),
    var dataType: String? = null,
    var dataPath: String? = null,
    override var linkedIdentifier: String? = null,
    var orientation: String = "horizontal",
    var itemView: String = "unknown",
    var numberItems: Int = 0,
    var title: String? = null,
    var subtitle: String? = null,
    var buttonTitle: String? = null,
    var cardLayout: String? = null,
    var cardType: String? = null,
    var gridSpanCount: Int? = null,
    var apiVers: String? = null,
    var detailsView: String? = null,
    var viewAllLink: String? = null,
    var slug: String? = null,

    var item: ListItem? = null,

    var rules: List<BannerInjection.Rule>? = null,

    var primaryBtn: Button? = null,
    var secondaryBtn: Button? = null,
    var bottomButtonTitle: String? = null,

    var searchQuery: ESProjectParams? = null
) : JsonDynamicViewItem() {


    /**
     * Overwrites properties rather than merging them, so calling it again replaces earlier values.
     */
    fun fromJSON(json: JSONObject) {
        val list = json.optJSONObject("list")
        try {
            // When "list" exists, optString and optInt return a non-null default for a missing
            // key, so these properties become null only when "list" itself is absent.
            dataType = list?.optString("type")
            cardLayout = list?.optString("cardLayout")
            cardType = list?.optString("cardType")
            gridSpanCount = list?.optInt("gridSpanCount")
            // The elvis fallback only takes effect when "list" is absent; a present "list" without
            // the key still replaces the current value.
            orientation = list?.optString("orientation") ?: orientation
            numberItems = list?.optInt("maxLimit") ?: numberItems
            title = json.optString("title")
            subtitle = json.optString("subtitle")
            buttonTitle = json.optString("buttonTitle")
            identifier = json.optString("identifier")
            dataPath = list?.optString("path")
            slug = list?.optString("slug")
            apiVers = list?.optString("apiVers")

            detailsView = list?.optString("detailsView")
            viewAllLink = list?.optString("viewAllLink")
            bottomButtonTitle = json.optString("btmBtnTitle")

            val item = list?.optJSONObject("item")
            // This inner catch keeps a bad "item" object from skipping the buttons, rules and
            // search query parsed below.
            try {
                if (item != null) {
                    val its = item.optJSONObject("button")
                    val be = Gson().fromJson(its.toString(), Button::class.java)
                    this.item = ListItem(be)

                }
            } catch (e: Exception) {
            }

            val gson = Gson()
            val vb = json.optJSONObject("primaryBtn")
            if (vb != null) {
                try {
                    primaryBtn = gson.fromJson(vb.toString(), Button::class.java)
                } catch (e: Exception) {
                }
            }

            val secondaryJson = json.optJSONObject("secondaryBtn")
            if (secondaryJson != null) {
                try {
                    secondaryBtn = gson.fromJson(secondaryJson.toString(), Button::class.java)
                } catch (e: Exception) {
                }
            }


            val rules = json.optJSONArray("rules")
            val items = ArrayList<BannerInjection.Rule>()
            rules?.let {
                // Each rule is parsed on its own, so a malformed entry is logged and skipped while
                // the valid ones are kept.
                for (i in 0 until rules.length()) {
                    try {
                        val _item = gson.fromJson(rules.getJSONObject(i).toString(), BannerInjection.Rule::class.java)
                        items.add(_item)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            // If "rules" is missing, an empty list is stored rather than null.
            this.rules = items.toList()


            val searchQuery = list?.optJSONObject("searchQuery")

            // Stays null when "searchQuery" is missing or Gson cannot convert it, replacing any
            // earlier value.
            this.searchQuery =  if(searchQuery != null){
                try {
                    gson.fromJson(searchQuery.toString(), ESProjectParams::class.java)
                }catch (e: Exception){
                   null
                }
            }else null


        } catch (e: Exception) {
          e.printStackTrace()
        }
    }
    /**
     * Wraps the button parsed from the "button" field of "list.item".
     */
    data class ListItem(
        var button: Button? = null,
    )
}
