package com.welsavo.ui.mainnavi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import api2.ServicePackageApi
import app.binding.DrawerMainBinding
import app.core2.DeepLinkParser
import app.home.HomeFragment
import app.home.MainHomeBelowFoldMYFragment
import app.home.MainHomeBelowFoldPHFragment
import app.journey.JourneyFragment
import app.repository.CalculatorRealmRepository
import app.resources.AppBase
import app.shoutout.ShoutOutsFragment
import com.bumptech.glide.Glide
import com.welsavo.R
import com.welsavo.models.eventbus.LocalTriggerActionEvent
import com.welsavo.models.eventbus.LogoutEvent
import com.welsavo.models.retrofit.params.SearchParams
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree
import com.welsavo.models.pojo.ShoutoutFilterSortParams
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.affordcal.AffordCalculatorActivity
import com.welsavo.ui.buyerstamp.BuyerStampDutyActivity
import com.welsavo.ui.calculators.CashProceedsCalSummaryActivity
import com.welsavo.ui.calculators.CashProceedsCalculatorActivity
import com.welsavo.ui.help.HelpActivity
import com.welsavo.ui.listing.ListingDetailsActivity
import com.welsavo.ui.listing.ListingDetailsPHActivity
import com.welsavo.ui.mainnavi.account.AccountSettingsActivity
import com.welsavo.ui.mainnavi.journeys.CalculatorDisclaimerActivity
import com.welsavo.ui.mainnavi.mlistings.MListingsActivity
import com.welsavo.ui.mainnavi.projects.DiscoverProjectsActivity
import com.welsavo.ui.mainnavi.shoutouts.MShoutOutsActivity
import com.welsavo.ui.projectdetails.ProjectDetailsActivity
import com.welsavo.ui.projectdetailspage.ProjectDetailsPageActivity
import com.welsavo.ui.searchlistings.SearchFilterActivity
import com.welsavo.ui.searchlistings.SearchFilterPHActivity
import com.welsavo.ui.searchlistings.SearchSuggestionsActivity
import com.welsavo.ui.sellerstamp.SellerStampDutyActivity
import com.welsavo.ui.services.CompanyServicesActivity
import com.welsavo.ui.services.PackageGroupsActivity
import com.welsavo.ui.services.PackageServicesActivity
import com.welsavo.ui.valuation.ValuationLocationActivity
import dialog.ShoutoutTypeSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import util2.AppHelper
import util2.AppPreferences
import java.lang.ref.WeakReference

/**
 * The main screen (DrawerMainBinding): under the collapsing header, the country's tabs (Search and
 * Post listing, MainPagerAdapter) or one of the pages it hosts in the container; the navigation
 * view's entries open the pages and screens; the actions that other screens post to it as
 * LocalTriggerActionEvents under TAG.
 */
class MainNewActivity : AuthActivity() {

    private lateinit var binding: DrawerMainBinding
    private lateinit var pager: ViewPager
    private lateinit var country: String

    /** The tag of the page shown in the container, null while the tabs show. */
    var shownPage: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        country = intent.getStringExtra("intent_xtra_country")
            ?: AppPreferences.getInstance(this).getString("spk_country") ?: "SGP"
        val header = binding.contentBinding
        pager = header.viewPager
        pager.adapter = MainPagerAdapter(this, supportFragmentManager, country)
        header.tabs.setupWithViewPager(pager)

        header.logoImage.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
        header.avatarImage.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
        binding.navigationView.itemIconTintList = null // each entry's icon in its own colour
        binding.navigationView.setNavigationItemSelectedListener { item ->
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            onNavigationItem(item.itemId)
            true
        }
        binding.navigationView.getHeaderView(0).findViewById<Button>(R.id.nav_header_login)
            .setOnClickListener {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                showAuthBottomSheet(null)
            }

        EventBus.getDefault().register(this)

        intent.getStringExtra("intent_xtra_main_activity_frag_to_show")?.let { showPage(it) }

        // A link handed on by the splash, the country choice or the login opens the screen it names.
        val link: Uri? = intent.getParcelableExtra(DeepLinkParser.extraDeepLinkData)
        if (link != null) openLink(DeepLinkParser.parseDeepLink(link))
    }

    /** Opens the screen of a link's target (DeepLinkParser) with the link's id and country. */
    private fun openLink(args: Bundle) {
        val target = args.getString(DeepLinkParser.keyTarget)
        val id = args.getString(DeepLinkParser.keyId)
        when (target) {
            // a login link asks a guest for the login
            DeepLinkParser.targetLogin, DeepLinkParser.targetLoginMobile ->
                if (AppBase.getInstance()?.token.isNullOrBlank()) showAuthBottomSheet(target)
            DeepLinkParser.targetPostListing -> selectTab(1)
            DeepLinkParser.targetListingDetails -> startActivity(Intent(this,
                if ((args.getString(DeepLinkParser.keyTargetCountry) ?: country).equals("PHL", true)) ListingDetailsPHActivity::class.java
                else ListingDetailsActivity::class.java).putExtra("intent_xtra_listing_id", id))
            DeepLinkParser.targetNewProjectDetails -> if (id != null)
                startActivity(ProjectDetailsPageActivity.createIntent(this, id, args.getString(DeepLinkParser.keyShareUrl)))
            DeepLinkParser.targetProjectDetails -> id?.toLongOrNull()?.let {
                startActivity(Intent(this, ProjectDetailsActivity::class.java).putExtra("intent_xtra_project_id", it))
            }
            DeepLinkParser.targetPostChatChannels, DeepLinkParser.targetSbPostChatChannels -> openChats()
            DeepLinkParser.targetPostChat, DeepLinkParser.targetPostSendbirdChat -> openChats(id)
            // the filters, applied, open a new search (request code 111)
            DeepLinkParser.targetSearchListingsFilter -> startActivity(Intent(this,
                if (country == "PHL") SearchFilterPHActivity::class.java else SearchFilterActivity::class.java)
                .putExtra("intent_request_code", 111))
            DeepLinkParser.targetShoutouts -> viewShoutouts(null)
            DeepLinkParser.targetPostShoutouts -> attemptShoutout(null)
            DeepLinkParser.targetServices -> openServices(CompanyServicesActivity::class.java, 170, id) { groups, n ->
                groups.flatMap { it.packages.orEmpty().flatMap { p -> p.services.orEmpty().asList() } }.find { it._id == n } }
            DeepLinkParser.targetPackages -> openServices(PackageGroupsActivity::class.java, 168, id) { groups, n ->
                groups.find { it._id == n } }
            DeepLinkParser.targetPackage -> openServices(PackageServicesActivity::class.java, 169, id) { groups, n ->
                groups.flatMap { it.packages.orEmpty().asList() }.find { it._id == n } }
        }
    }

    /**
     * The service screen of the step requestCode (AppHelper.createServiceIntent's) for the node of
     * id in the services tree (with the children its taps open, as the home page hands it on);
     * nothing when the tree has no such node; without an id, the home page with its services.
     */
    private fun openServices(screen: Class<*>, requestCode: Int, id: String?,
                             node: (List<ServicePackageGroupCompleteTree>, Long) -> Parcelable?) {
        val nodeId = id?.toLongOrNull()
        if (nodeId == null) showPage(PAGE_HOME)
        else ServicePackageApi.getInstance().getServicePackagesCompleteTree(WeakReference(this), AppBase.getInstance()?.token, country)!!
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> node(response._data?.packageGroups.orEmpty(), nodeId)?.let {
                startActivityForResult(Intent(this, screen).putExtra("intent_request_code", requestCode)
                    .putExtra("intent_xtra_services_hflow", it), requestCode) } }, { })
    }

    override fun onResume() {
        super.onResume()
        showUser()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The header and the navigation view's header show the logged-in user, or the login for a guest. */
    private fun showUser() {
        val session = AppBase.getInstance()?.refreshUser()
        val user = if (session?.authToken.isNullOrBlank()) null else session?.user
        val navHeader = binding.navigationView.getHeaderView(0)
        val name = navHeader.findViewById<TextView>(R.id.nav_header_name)
        val greeting = binding.contentBinding.headerView.findViewById<TextView>(R.id.header_greeting)
        val login = navHeader.findViewById<Button>(R.id.nav_header_login)
        val avatars = listOf(binding.contentBinding.avatarImage, navHeader.findViewById<ImageView>(R.id.nav_header_avatar))
        if (user == null) {
            name.text = getString(R.string.main_guest)
            greeting.text = getString(R.string.main_hello, getString(R.string.main_guest))
            login.visibility = View.VISIBLE
            avatars.forEach { it.setImageResource(R.drawable.ic_avatar_placeholder) }
        } else {
            val userName = user.displayName ?: user.firstName ?: user.username ?: ""
            name.text = userName
            greeting.text = getString(R.string.main_hello, userName)
            login.visibility = View.GONE
            avatars.forEach {
                if (user.profileUrl.isNullOrBlank()) it.setImageResource(R.drawable.ic_avatar_placeholder)
                else Glide.with(this).load(user.profileUrl).placeholder(R.drawable.ic_avatar_placeholder).into(it)
            }
        }
    }

    private fun onNavigationItem(itemId: Int) {
        when (itemId) {
            R.id.main_nav_home -> showPage(PAGE_HOME)
            R.id.main_nav_search -> selectTab(0)
            R.id.main_nav_post -> selectTab(1)
            R.id.main_nav_shoutouts -> showPage(PAGE_SHOUTOUTS)
            // the journeys are the user's own: a guest is asked to log in first
            R.id.main_nav_journeys -> if (AppBase.getInstance()?.token.isNullOrBlank()) showAuthBottomSheet("journeys")
                else showPage(PAGE_JOURNEYS)
            R.id.main_nav_my_shoutouts -> openForUser("shoutouts", MShoutOutsActivity::class.java)
            R.id.main_nav_my_listings -> openForUser("mlistings", MListingsActivity::class.java)
            R.id.main_nav_favourites -> openForUser("favourites", FavouritesActivity::class.java)
            R.id.main_nav_saved_searches -> openForUser("savedsearches", SavedSearchActivity::class.java)
            R.id.main_nav_offers -> openForUser("offers", OffersActivity::class.java)
            R.id.main_nav_chats -> openChats()
            R.id.main_nav_account -> openForUser("account", AccountSettingsActivity::class.java)
            R.id.main_nav_settings -> openForUser("settings", SettingsActivity::class.java)
            R.id.main_nav_projects -> startActivity(Intent(this, DiscoverProjectsActivity::class.java))
            R.id.main_nav_valuation -> startActivity(Intent(this, ValuationLocationActivity::class.java))
            R.id.main_nav_help -> startActivity(Intent(this, HelpActivity::class.java))
            R.id.main_nav_calculators -> AppHelper.openCalculators(this)
            R.id.main_nav_country -> startActivity(Intent(this, ChooseCountryActivity::class.java))
        }
    }

    /** A screen of the user's own: a guest is asked to log in first. */
    private fun openForUser(source: String, screen: Class<*>) {
        if (AppBase.getInstance()?.token.isNullOrBlank()) showAuthBottomSheet(source)
        else startActivity(Intent(this, screen))
    }

    /** The user's chats, or the chat of channelUrl, the chat SDK connected as the user: a guest is asked to log in first. */
    private fun openChats(channelUrl: String? = null) {
        val app = AppBase.getInstance()
        if (app?.token.isNullOrBlank()) showAuthBottomSheet("chats")
        else launchChat(channelUrl, app!!.uid, app.refreshUser().user?.displayName, app.token,
            AppPreferences.getInstance(this).getString("spk_country"), 0x240)
    }

    /** Shows the Search/Post tabs again, at position. */
    fun selectTab(position: Int) {
        showTabs()
        if (position >= 0 && position < (pager.adapter?.count ?: 0)) pager.currentItem = position
    }

    private fun showTabs() {
        if (shownPage == null) return
        shownPage = null
        val header = binding.contentBinding
        header.container.visibility = View.GONE
        header.fab.visibility = View.GONE
        header.viewPager.visibility = View.VISIBLE
        header.tabs.visibility = View.VISIBLE
    }

    /**
     * Shows the page of tag in the container over the tabs, made by createPage (the fragment stays
     * while it is shown again); an unknown tag leaves the screen as it is.
     */
    fun showPage(tag: String, shoutoutFilters: ShoutoutFilterSortParams? = null): Fragment? {
        val page = supportFragmentManager.findFragmentByTag(tag) ?: createPage(tag, shoutoutFilters) ?: return null
        val header = binding.contentBinding
        header.viewPager.visibility = View.GONE
        header.tabs.visibility = View.GONE
        header.container.visibility = View.VISIBLE
        if (shownPage != tag) {
            // The fab belongs to the page that shows it (the shout-outs page, on resume).
            header.fab.visibility = View.GONE
            supportFragmentManager.beginTransaction().replace(header.container.id, page, tag).commitNowAllowingStateLoss()
            shownPage = tag
        }
        return page
    }

    private fun createPage(tag: String, shoutoutFilters: ShoutoutFilterSortParams?): Fragment? = when (tag) {
        // the home page of the country: its rows, from the country's home page config
        PAGE_HOME -> when (country) {
            "MYS" -> MainHomeBelowFoldMYFragment()
            "PHL" -> MainHomeBelowFoldPHFragment()
            else -> HomeFragment()
        }
        PAGE_SHOUTOUTS -> {
            val user = AppBase.getInstance()?.refreshUser()
            ShoutOutsFragment.newInstance(user?.user?.let { "" + it._id }, user?.authToken, shoutoutFilters)
        }
        PAGE_JOURNEYS -> JourneyFragment.newInstance()
        else -> null
    }

    /** The shout-outs page, of the given shout-out type (1, 2) when one is given. */
    fun viewShoutouts(searchType: Int?) {
        val filters = searchType?.let { ShoutoutFilterSortParams(types = arrayListOf(it.toString())) }
        val shown = supportFragmentManager.findFragmentByTag(PAGE_SHOUTOUTS) as ShoutOutsFragment?
        showPage(PAGE_SHOUTOUTS, filters)
        if (shown != null && filters != null) {
            shown.setFilterParams(filters)
            shown.resetAndFetch()
        }
    }

    @Deprecated("The shout-outs filters come back here (0x94), as the page starts them on the activity.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val shoutouts = supportFragmentManager.findFragmentByTag(PAGE_SHOUTOUTS) as ShoutOutsFragment?
        if (requestCode == 0x94 && resultCode == RESULT_OK && shoutouts != null) {
            shoutouts.setFilterParams(data?.getParcelableExtra("intent_xtra_shoutout_filters"))
            shoutouts.setRefreshOnResume(true)
        }
        // a posted shout-out (139), or one edited, deleted or reposted from its details (0x93, flags 3-5)
        if ((requestCode == 139 && resultCode == RESULT_OK || requestCode == 0x93 && data?.getIntExtra("intent_xtra_crud_action_flag", -1) in 3..5) && shoutouts != null) {
            shoutouts.setRefreshOnResume(true)
        }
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
        val dialog = ShoutoutTypeSheetDialog()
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
            // The summary only when a calculation is saved, otherwise the calculator, as the calculators hub does.
            LocalTriggerActionEvent.LOCAL_CALCULATE_CASH_PROCEEDS ->
                startActivity(Intent(this, if ((CalculatorRealmRepository.getInstance().findActiveCashProceeds2() != null ||
                    CalculatorRealmRepository.getInstance().findUserCashProceeds() != null) &&
                    AppBase.getInstance()?.token != null) CashProceedsCalSummaryActivity::class.java
                    else CashProceedsCalculatorActivity::class.java))
            LocalTriggerActionEvent.LOCAL_CALCULATE_AFFORDABILITY ->
                startActivity(Intent(this, AffordCalculatorActivity::class.java).putExtra("intent_xtra_show_disclaimer", true))
            LocalTriggerActionEvent.LOCAL_CALCULATOR_AFFORDABILITY_DISCLAIMER ->
                startActivity(Intent(this, CalculatorDisclaimerActivity::class.java).putExtra("intent_xtra_cal_disclaimer_type", 1))
            LocalTriggerActionEvent.LOCAL_MORTGAGE_BANK_RATES,
            LocalTriggerActionEvent.LOCAL_HOME_LOAN_CALCULATOR -> AppHelper.openMonthlyLoanRates(this)
            LocalTriggerActionEvent.LOCAL_CALCULATOR_SERVICES -> AppHelper.openCalculators(this)
            LocalTriggerActionEvent.LOCAL_VALUATION -> startActivity(Intent(this, ValuationLocationActivity::class.java))
            LocalTriggerActionEvent.LOCAL_BUYER_STAMP_DUTY_CALCULATOR ->
                startActivity(Intent(this, BuyerStampDutyActivity::class.java))
            LocalTriggerActionEvent.LOCAL_SELLER_STAMP_DUTY_CALCULATOR ->
                startActivity(Intent(this, SellerStampDutyActivity::class.java))
            LocalTriggerActionEvent.LOCAL_POST_SHOUTOUT -> attemptShoutout(event.extras)
            LocalTriggerActionEvent.LOCAL_VIEW_SHOUTOUTS -> viewShoutouts(event.searchType)
            LocalTriggerActionEvent.LOCAL_OPEN_CHAT -> openChats()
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

        /** The tags of the pages it hosts, as the frag-to-show extra names them. */
        val PAGE_HOME: String = HomeFragment.TAG
        val PAGE_SHOUTOUTS: String = ShoutOutsFragment::class.java.simpleName
        val PAGE_JOURNEYS: String = JourneyFragment.getLogTag()
    }
}
