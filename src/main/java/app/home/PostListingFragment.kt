/*
 * Shows a post-a-property card with sell, flat-rent and room-rent tabs. A tap on the card records
 * the chosen type in analytics, and openPostListing then walks the user through login,
 * mobile-number and posting-permission gates before opening the country-specific address screen.
 * The listing type and the ListingParcelable being built are held in the companion object and
 * shared across instances. onClick writes the room type into that parcel before openPostListing
 * sets its type and sends it as an extra.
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
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.ui.AuthActivity as BaseActivity
import com.welsavo.ui.auth2.UpdateMobileNumberActivity
import com.welsavo.ui.mainnavi.MainNewActivity
import com.welsavo.ui.telrevex.PostListingAddressLocationActivity
import com.welsavo.ui.telrevex.PostListingAddressLocationMYActivity
import com.welsavo.ui.telrevex.PostListingAddressLocationPHActivity
import org.json.JSONObject
import util2.AppPreferences
import util2.DebugLog
import util2.JsonFileStore

class PostListingFragment : Fragment(), TabLayout.OnTabSelectedListener, View.OnClickListener {

    private var userId: String? = null
    private var screenSource: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // These keys must match the ones written by newInstance.
            userId = requireArguments().getString("userId")
            screenSource = requireArguments().getString("ScreenSource")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(ResourceIdsPrimary.layoutPostProperty, container, false)
        val tabs = view.findViewById<TabLayout>(IdRes.postListingTabs)
        val cvPostListing: CardView = view.findViewById(IdRes.postListingCard)

        tabs.addOnTabSelectedListener(this)
        cvPostListing.setOnClickListener(this)
        listingType = 1
        // Runs the tab handler once for the tab already selected, because adding the listener does
        // not report the current tab. Without this, a preselected tab would still post as type 1.
        tabs.getTabAt(tabs.selectedTabPosition)?.let { onTabSelected(it) }

        return view
    }

    override fun onDestroy() {
        DebugLog.logError(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tabs are matched by visible text against localized strings. Unmatched text keeps the
        // previous type, and a null tab throws.
        val text = tab!!.text
        if (text == getString(StringRes.postTabSell)) {
            listingType = 1

        } else if (text == getString(StringRes.postTabRentFlat)) {
            listingType = 2

        } else if (text == getString(StringRes.postTabRentRoom)) {
            listingType = 3

        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onClick(v: View?) {
        if (v!!.id == IdRes.postListingCard) {
            val map = JSONObject()
            // Room rentals (3) force rentalRoomType to 1. Sell and flat rental reset it to the
            // value a fresh ListingParcelable holds, which clears a value left on the shared
            // parcel by an earlier room-rental tap.
            when (listingType) {
                1 -> {
                    map.put("listing_type", "for_sale")
                    listingParcel.rentalRoomType = ListingParcelable().rentalRoomType
                }
                2 -> {
                    map.put("listing_type", "flat_rental")
                    listingParcel.rentalRoomType = ListingParcelable().rentalRoomType
                }
                3 -> {
                    map.put("listing_type", "room_rental")
                    listingParcel.rentalRoomType = 1
                }
            }
            map.put("countryCode",
                    AppPreferences.getInstance(requireContext()).getString("spk_country"))
            map.put("source", "home_main_usp")
            val mApp = MApplication.getInstance()
            mApp?.trackEvent("post_listing_click", map, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            openPostListing()
        }
    }

    fun openPostListing() {
        val app = MApplication.getInstance()
        // The gates run in order: no app or no token shows the login sheet, a blank mobile number
        // opens the mobile-number screen, and only then is the posting flag checked.
        if (app == null || app.getToken() == null) {
            (activity as MainNewActivity).showAuthBottomSheet(null)
        } else if (app.refreshUser()?.getUser()?.mobile.isNullOrBlank()) {
            val intent = Intent(activity, UpdateMobileNumberActivity::class.java)
            startActivity(intent)
        } else {
            // check if user is forbidden to post (flag bit 4)
            val isForbiddenToPost = try {
                app.refreshUser() != null && app.refreshUser()?.getUser() != null &&
                        (app.refreshUser()?.getUser()?.flags!! and 4) > 0 &&
                        if (requireActivity() is BaseActivity) {
                            val dialogMessage = try {
                                val prefs = AppPreferences.getInstance(activity?.applicationContext)
                                val country = prefs.getString("spk_country")
                                // The helpline text is read from misc.helpline_formatted in a
                                // bundled JSON file chosen by country: PHL and MYS each have their
                                // own file, and all others use the default. Any read failure falls
                                // back to a fixed number string.
                                when {
                                    country == "PHL" -> JsonFileStore.loadJsonFile(requireContext(), "internal_links_ph.json")
                                            .getJSONObject("misc").getString("helpline_formatted")
                                    country == "MYS" -> JsonFileStore.loadJsonFile(requireContext(), "internal_links_my.json")
                                            .getJSONObject("misc").getString("helpline_formatted")
                                    else -> JsonFileStore.loadJsonFile(requireContext(), "internal_links.json")!!
                                            .getJSONObject("misc").getString("helpline_formatted")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                "5550 0100"
                            }
                            // If showing the dialog fails, the user is not treated as forbidden
                            // and goes on to the posting screen.
                            try {
                                (requireActivity() as BaseActivity).showErrorDialog(getString(StringRes.forbiddenToPostMessage, dialogMessage), null)
                                true
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                                false
                            }
                        } else
                            true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            if (isForbiddenToPost) return

            // The type is set on the shared parcel just before it is sent, so the extra carries
            // both this type and the room type set in onClick.
            listingParcel.type = listingType
            val intent: Intent
            val prefs = AppPreferences.getInstance(context)
            val currentCountry = prefs.getString("spk_country")
            // PHL and MYS get their own address screens; every other country, including a missing
            // preference, uses the default one.
            intent = when (currentCountry) {
                "PHL" -> Intent(requireContext(), PostListingAddressLocationPHActivity::class.java)
                "MYS" -> Intent(requireContext(), PostListingAddressLocationMYActivity::class.java)
                else -> Intent(requireContext(), PostListingAddressLocationActivity::class.java)
            }
            intent.putExtra("intent_xtra_screen_source", "Post a Property")
            intent.putExtra("intent_xtra_listing_type_flag", listingType)
            intent.putExtra("intent_xtra_listing_parc", listingParcel)
            startActivity(intent)
        }
    }

    companion object {
        val TAG = PostListingFragment::class.java.simpleName
        var listingParcel = ListingParcelable()
        var listingType = 1

        /**
         * Writes the two argument keys that onCreate reads; userId may be null.
         */
        fun newInstance(userId: String? = null, screenSource: String): PostListingFragment {
            val fragment = PostListingFragment()
            val args = Bundle()
            args.putString("userId", userId)
            args.putString("ScreenSource", screenSource)
            fragment.arguments = args
            return fragment
        }
    }
}
