/*
 * Handles a tap on a listing card in a home row. It sends a discovery_click_listing analytics
 * event tagged with the row identifier, then opens ListingDetailsActivity for result with the
 * listing uid and parcelable. Exceptions while building the event are caught, so navigation still
 * happens.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.view.View
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.view.ListingViewItem
import com.welsavo.ui.listing.ListingDetailsActivity
import app.resources.AppBase as MApplication
import app.listing.ui.MalaysiaHomeListingAdapter
import org.json.JSONObject

class ListingClickListener(private val row: JsonDynamicList, private val fragment: MainHomeBelowFoldMYFragment) :
    MalaysiaHomeListingAdapter.OnListingClickListener {
    override fun onListingClick(item: ListingViewItem, view: View?) {
        // Placeholder items built for listings with _id -1 have a null uid, so taps on them do
        // nothing.
        if (item.listingUid.isNullOrEmpty() || !item.isLoaded) return

        try {
            val obj = JSONObject()
            obj.put("category", row.identifier)
            obj.put("listing_id", item.listingUid)
            obj.put("countryCode", "MYS")
            MApplication.instance?.trackEvent(
                "discovery_click_listing",
                obj,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        } catch (ignore: java.lang.Exception) {
            ignore.printStackTrace()
        }

        val i = Intent(
            fragment.context,
            ListingDetailsActivity::class.java
        )
        i.putExtra("intent_xtra_listing_id", item.listingUid)
        i.putExtra("intent_xtra_listing_parc", item.listingParcelable)

        (fragment.context as Activity).startActivityForResult(
            i,
            108
        )
    }
}
