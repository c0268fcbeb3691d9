package com.welsavo.ui.mainnavi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.core2.DeepLinkParser
import app.resources.AppBase
import com.google.android.material.tabs.TabLayout
import com.welsavo.R
import com.welsavo.models.eventbus.LocalTriggerActionEvent
import com.welsavo.models.eventbus.LogoutEvent
import com.welsavo.models.retrofit.params.SearchParams
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.searchlistings.SearchSuggestionsActivity
import dialog.ActionSheetDialog2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import util2.AppHelper
import util2.AppPreferences

/**
 * The main screen: the country's tabs (Search and Post listing, MainPagerAdapter) and the actions
 * that other screens post to it as LocalTriggerActionEvents under TAG.
 */
class MainNewActivity : AuthActivity() {

    private lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new)

        val country = intent.getStringExtra("intent_xtra_country")
            ?: AppPreferences.getInstance(this).getString("spk_country") ?: "SGP"
        pager = findViewById<ViewPager>(R.id.mainPager)!!
        pager.adapter = MainPagerAdapter(this, supportFragmentManager, country)
        findViewById<TabLayout>(R.id.mainTabs)!!.setupWithViewPager(pager)

        EventBus.getDefault().register(this)

        // A login link that reached this screen without a logged-in user asks for the login.
        val link: Uri? = intent.getParcelableExtra(DeepLinkParser.extraDeepLinkData)
        val target = if (link != null) DeepLinkParser.parseDeepLink(link).getString(DeepLinkParser.keyTarget) else null
        if (target == DeepLinkParser.targetLogin || target == DeepLinkParser.targetLoginMobile) {
            showAuthBottomSheet(target)
        } else if (target == DeepLinkParser.targetPostListing) {
            selectTab(1)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun selectTab(position: Int) {
        if (position >= 0 && position < (pager.adapter?.count ?: 0)) pager.currentItem = position
    }

    /** Null params let the suggestions screen apply the listing type's defaults (0: by user type). */
    fun openSearchSuggestions(params: SearchParams?, listingType: Int = 0) {
        val intent = Intent(this, SearchSuggestionsActivity::class.java)
        intent.putExtra("intent_search_filters", params)
        intent.putExtra("intent_xtra_listing_type_flag", listingType)
        startActivity(intent)
    }

    /** Posting a shout-out needs a login; a logged-in user picks rental or buying. */
    fun attemptShoutout(extras: HashMap<String, String>?) {
        val jwt = AppBase.getInstance()?.token
        if (jwt == null || jwt.isBlank()) {
            showAuthBottomSheet("shoutouts")
            return
        }
        val params = JSONObject((extras ?: HashMap<String, String>()) as Map<*, *>)
        val dialog = ActionSheetDialog2()
        val userType = AppBase.getInstance()?.refreshUser()?.user?.userType
        dialog.setMode(if (userType == 3 || userType == 4) 2 else 1)
        dialog.setListener(ShoutoutTypeListener(params, this, dialog))
        dialog.show(supportFragmentManager, TAG)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocalTriggerAction(event: LocalTriggerActionEvent) {
        if (event.tag != TAG) return
        when (event.action) {
            LocalTriggerActionEvent.LOCAL_SEARCH -> openSearchSuggestions(event.filters, event.searchType ?: 0)
            LocalTriggerActionEvent.LOCAL_POST_LISTING -> selectTab(1)
            LocalTriggerActionEvent.LOCAL_MORTGAGE_BANK_RATES -> AppHelper.openMonthlyLoanRates(this)
            LocalTriggerActionEvent.LOCAL_CALCULATOR_SERVICES -> AppHelper.openCalculators(this)
            8 -> attemptShoutout(event.extras)
        }
    }

    /** A logout (the session-expired dialog posts it) reopens the main screen for a guest. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) = performLogoutThen {
        startActivity(Intent(this, MainNewActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    companion object {
        const val TAG = "MainNewActivity"
        const val TAG15 = TAG
    }
}
