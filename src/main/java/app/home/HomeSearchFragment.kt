/*
 * Shows a home-page search card with buy, flat-rent and room-rent tabs, and remembers the chosen
 * tab as a listing type. A tap on the card reports that type to analytics and hands it to the
 * search suggestions screen. The type lives in the companion object, so every instance of this
 * fragment shares it and it survives view recreation, while onCreateView resets it to 1 each time.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.resources.IdRes
import app.resources.AppBase as MApplication
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import com.google.android.material.tabs.TabLayout
import com.welsavo.ui.searchlistings.SearchSuggestionsActivity
import org.json.JSONObject
import util2.AppPreferences
import util2.DebugLog

class HomeSearchFragment : Fragment(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    private var userId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            userId = requireArguments().getString(USER_ID_KEY)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(ResourceIdsPrimary.layoutHomeSearch, container, false)
        val tabs = view.findViewById<TabLayout>(IdRes.searchTabs)
        val cvSearchSuggestion: CardView = view.findViewById(IdRes.searchSuggestionCard)

        // Reset to buy before any tab event arrives. The listener added below only fires on later
        // selections, so the value stays 1 until a tab is selected.
        listingType = 1

        tabs.addOnTabSelectedListener(this)
        cvSearchSuggestion.setOnClickListener(this)

        return view
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        DebugLog.logError(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Matches the tab's visible text against the localized tab strings, so the labels and
        // these strings must stay identical. A tab with any other text leaves listingType
        // unchanged, and a null tab throws.
        val text = tab!!.text
        if (text == getString(StringRes.searchTabBuy)) {
            listingType = 1
        } else if (text == getString(StringRes.searchTabRentFlat)) {
            listingType = 2
        } else if (text == getString(StringRes.searchTabRentRoom)) {
            listingType = 3
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onClick(v: View) {
        if (v.id == IdRes.searchSuggestionCard) {
            val map = JSONObject()
            // Types 1 to 3 map to analytics labels; any other value, such as the initial -1, sends
            // the event with no listing_type key.
            when (listingType) {
                1 -> map.put("listing_type", "for_sale")
                2 -> map.put("listing_type", "flat_rental")
                3 -> map.put("listing_type", "room_rental")
            }
            map.put("countryCode",
                    AppPreferences.getInstance(context).getString("spk_country"))
            map.put("source", "home_main_usp")
            val mApp = MApplication.getInstance()
            // The two flags are OR-ed so the event is sent with both tracking targets. With no
            // application instance the event is skipped, but the search screen still opens.
            mApp?.trackEvent("search_home_click", map, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            openSearchSuggestions()
        }
    }

    fun openSearchSuggestions() {
        val listingsIntent = Intent(context, SearchSuggestionsActivity::class.java)
        // Passes the shared listingType as it stands: 1, 2 or 3, or -1 if no view of this fragment
        // has been created yet.
        listingsIntent.putExtra("intent_xtra_listing_type_flag", listingType)
        startActivity(listingsIntent)
    }

    companion object {
        val TAG = HomeSearchFragment::class.java.simpleName
        const val USER_ID_KEY = "userId"
        /**
         * Starts at -1 before any view exists; after that, 1 means buy, 2 flat rental and 3 room
         * rental, per the tab mapping in onTabSelected.
         */
        var listingType = -1
    }
}
