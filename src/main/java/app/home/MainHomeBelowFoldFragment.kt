/*
 * Builds the configurable rows and banners of the lower home page from JsonDynamicList configs,
 * leaving item adapters to subclasses. buildDynamicRow picks a load method by dataType. Each load
 * method renders a row with blank items at once, returns it, and observes a view model; the first
 * finished result re-renders the same row through the matching render method, which then stops
 * observing. Render methods find an existing row in the container by its identifier tag and reuse
 * its list, or else inflate a fresh one. Banners are built from BannerInjection, inserted at their
 * rowOrder and routed on tap by handleBannerAction.
 */
package app.home

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.callback2.HorizontalEdgeSpacingDecoration
import app.callback2.VerticalEdgeSpacingDecoration
import app.listing.ui.RssBlogListAdapter
import app.listing.ui.BlogPagerAdapter
import app.pin.GravitySnapHelper
import com.google.android.material.tabs.TabLayout
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.eventbus.LocalTriggerActionEvent
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.BannerInjection
import com.welsavo.models.pojo.BusinessPackage
import com.welsavo.models.pojo.Button
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.ListingFavourite
import com.welsavo.models.pojo.RSSBlog
import com.welsavo.models.pojo.ServicePackageGroup
import com.welsavo.models.pojo.ShoutOut
import com.welsavo.models.retrofit.params.ESProjectParams
import com.welsavo.models.retrofit.params.SearchParams
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.viewmodel.DynamicBlogsViewModel
import com.welsavo.models.viewmodel.DynamicListingsViewModel
import com.welsavo.models.viewmodel.DynamicProjectsViewModel
import com.welsavo.models.viewmodel.DynamicServicePackageGroupsViewModel
import com.welsavo.models.viewmodel.DynamicShoutOutsViewModel
import com.welsavo.models.viewmodel.OMHServiceViewModel
import com.welsavo.ui.mainnavi.MainNewActivity
import com.welsavo.ui.mainnavi.home.ViewMoreBusinessPackagesActivity
import com.welsavo.ui.mainnavi.home.ViewMoreListingsActivity
import com.welsavo.ui.mainnavi.home.ViewMorePackageGroupsActivity
import com.welsavo.ui.mainnavi.home.ViewMoreProjectsActivity
import com.welsavo.ui.misc.WebViewActivity
import com.welsavo.ui.projectdetails.BookingFormFreeRideActivity
import go.MapStats
import com.bumptech.glide.Glide
import io.intercom.android.sdk.Intercom
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import util2.ApiConfig
import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils

/**
 * Subclasses decide how each item looks through the abstract create*Adapter methods. The render
 * methods here only place the adapter they return, and a null adapter hides the row.
 */
abstract class MainHomeBelowFoldFragment : Fragment() {

    companion object {
        val TAG = MainHomeBelowFoldFragment::class.java.simpleName
    }

    /**
     * This listener serves BlogPagerAdapter. HomeBlogItemClickListener repeats the same steps for
     * RssBlogListAdapter, so the two must be changed together.
     */
    class HomeBlogClickListener(
            private val list: JsonDynamicList,
            private val fragment: MainHomeBelowFoldFragment
    ) : BlogPagerAdapter.OnBlogClickListener {
        /**
         * Tracking runs inside its own try, so an analytics failure never stops the post from
         * opening. The event's source is the row identifier.
         */
        override fun onBlogClick(blog: RSSBlog, position: Int) {
            try {
                val map = JSONObject()
                map.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                map.put("source", list.identifier)
                map.put("title", blog.title)
                map.put("web_url", blog.link)

                val mApp = MApplication.getInstance()
                mApp?.trackEvent("homepage_blog_clicked", map, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A null or blank link falls back to the blog URL for the saved country.
            val target = blog.link.takeIf { !it.isNullOrBlank() }
                    ?: ApiConfig.getBlogUrlForCountry(AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))

            // setUrlParam is applied twice, first with utm_source/app and then with
            // utm_medium/android on that result, before the address is opened.
            val blogUrl = SnackbarUtils.setUrlParam(
                    SnackbarUtils.setUrlParam(target, "utm_source", "app"),
                    "utm_medium", "android")
            SnackbarUtils.openUrl(fragment.context, blogUrl)
        }
    }

    class HomeBlogItemClickListener(
            private val list: JsonDynamicList,
            private val fragment: MainHomeBelowFoldFragment
    ) : RssBlogListAdapter.OnBlogClickListener {
        /**
         * Same steps as HomeBlogClickListener, for RssBlogListAdapter rows; both send the
         * homepage_blog_clicked event.
         */
        override fun onBlogClick(blog: RSSBlog, position: Int) {
            try {
                val map = JSONObject()
                map.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                map.put("source", list.identifier)
                map.put("title", blog.title)
                map.put("web_url", blog.link)

                val mApp = MApplication.getInstance()
                mApp?.trackEvent("homepage_blog_clicked", map, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val target = blog.link.takeIf { !it.isNullOrBlank() }
                    ?: ApiConfig.getBlogUrlForCountry(AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))

            val blogUrl = SnackbarUtils.setUrlParam(
                    SnackbarUtils.setUrlParam(target, "utm_source", "app"),
                    "utm_medium", "android")
            SnackbarUtils.openUrl(fragment.context, blogUrl)
        }
    }

    /**
     * Linear scan by listing_uid. A null or empty favourites list gives false, and the first match
     * returns true, so duplicate entries make no difference.
     */
    fun isListingFavourited(favourites: List<ListingFavourite>?, listing_uid: String): Boolean {
        if (favourites == null) {
            return false
        }

        for (lh in favourites) {
            if (listing_uid == lh.listing_uid) {
                return true
            }
        }
        return false
    }

    /**
     * Subclasses build each row's adapter from the items and the row config. Returning null hides
     * that row in every render method that takes an adapter.
     */
    abstract fun createListingsAdapter(listings: List<Listing>, rowDetails: JsonDynamicList): RecyclerView.Adapter<RecyclerView.ViewHolder>?
    abstract fun createPackageGroupsAdapter(services: List<ServicePackageGroup>, rowDetails: JsonDynamicList): RecyclerView.Adapter<RecyclerView.ViewHolder>?
    abstract fun createProjectsAdapter(projects : List<ESProject>, rowDetails: JsonDynamicList): RecyclerView.Adapter<RecyclerView.ViewHolder>?
    abstract fun createShoutoutsAdapter(shoutouts: List<ShoutOut>, rowDetails: JsonDynamicList): RecyclerView.Adapter<RecyclerView.ViewHolder>?
    abstract fun createBusinessPackagesAdapter(businessPackages: List<BusinessPackage>, rowDetails: JsonDynamicList, viewModel : DynamicServicePackageGroupsViewModel): RecyclerView.Adapter<RecyclerView.ViewHolder>?

    protected fun loadListingsRow(dynamicViewData: JsonDynamicList, viewGroup : ViewGroup): View? {
        // Renders three blank listings at once and re-renders with the fetched ones later. The
        // returned view is that first row, so the caller must add it to viewGroup under the row
        // identifier tag; only then does the later render find and update it instead of inflating
        // a detached copy. Without a saved country, SGP is used.
        val country = AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country") ?: "SGP"

        // apiVers 3 selects the getOmhAppUrl host and the signed API together. Any other value,
        // null included, uses the other host, unsigned.
        val rootHost = if (dynamicViewData.apiVers == "3") ApiConfig.getOmhAppUrl() else ApiConfig.getWelsavoUrl()
        val isUsingSignedAPI = dynamicViewData.apiVers == "3"

        // placeholder items shown until the real listings arrive
        val defaultList = listOf(Listing(), Listing(), Listing())
        defaultList.forEach {
            it._id = -1L
        }


        val result = renderListingsRow(dynamicViewData, isUsingSignedAPI, viewGroup, createListingsAdapter(defaultList, dynamicViewData))

        // The application context must be the app base class. The cast throws otherwise, and
        // buildDynamicRow turns that into a null row.
        val owner = this.requireActivity().applicationContext as MApplication
        val vm = DynamicListingsViewModel(owner, country)

        // The address is host plus dataPath, with isMainPage set to true through setUrlParam.
        val data = vm.getListings(SnackbarUtils.setUrlParam(rootHost + dynamicViewData.dataPath, "isMainPage", "true"), isUsingSignedAPI)
        // The fragment itself, not its view lifecycle, is the owner. LOADING updates are ignored.
        // The first other result, success or error, is rendered, with null data shown as an empty
        // list, and the observer is then removed so later updates don't rebuild the row. An
        // exception before removeObservers is swallowed and leaves the observer attached for the
        // next update.
        data.observe(this) {
            try {
                if (it.status == Status.LOADING) {
                    return@observe
                }

                val listings = it.data as List<Listing>?
                renderListingsRow(dynamicViewData, isUsingSignedAPI, viewGroup, createListingsAdapter(listings ?: emptyList(), dynamicViewData))
                data.removeObservers(this)
            } catch (e: Exception) { }
        }
        return result

    }

    /**
     * Follows the same fetch, render and removal steps as loadListingsRow.
     */
    protected fun loadShoutoutsRow(dynamicViewData: JsonDynamicList, viewGroup : ViewGroup): View? {
        val country = AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country") ?: "SGP"

        val rootHost = if (dynamicViewData.apiVers == "3") ApiConfig.getOmhAppUrl() else ApiConfig.getWelsavoUrl()
        val isUsingSignedAPI = dynamicViewData.apiVers == "3"

        // The first render starts from an empty list rather than blank items, so the row may stay
        // hidden until data arrives, because rendering hides a row whose adapter reports no items.
        val result = renderShoutoutsRow(dynamicViewData, viewGroup, createShoutoutsAdapter(emptyList(), dynamicViewData))

        val owner = this.requireActivity().applicationContext as MApplication
        val vm =  DynamicShoutOutsViewModel(owner, country)
        val data = vm.getShoutOuts(SnackbarUtils.setUrlParam(rootHost + dynamicViewData.dataPath, "isMainPage", "true"), isUsingSignedAPI)
        data.observe(this) {
            try {
                if (it.status == Status.LOADING) {
                    return@observe
                }

                val ss = it.data as List<ShoutOut>?
                renderShoutoutsRow(dynamicViewData, viewGroup, createShoutoutsAdapter(ss ?: emptyList(), dynamicViewData))
                data.removeObservers(this)
            } catch (e: Exception) { }
        }
        return result
    }


    /**
     * Besides its own fetch for the row, this method keeps the shared OMHServiceViewModel loaded;
     * that view model may be null.
     */
    protected fun loadPackageGroupsRow(dynamicViewData: JsonDynamicList, localViewModel: OMHServiceViewModel?, viewGroup: ViewGroup): View? {
        val country = AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country") ?: "SGP"
        val rootHost = if (dynamicViewData.apiVers == "3") ApiConfig.getOmhAppUrl() else ApiConfig.getWelsavoUrl()
        val isUsingSignedAPI = dynamicViewData.apiVers == "3"


        // data binding
        val globalData = localViewModel?.servicesFlow?.value?.data
        // Runs only when the shared servicesFlow holds no data yet. Old observers tied to the view
        // lifecycle are dropped, and a new fetch of the same address is observed with an empty
        // body. Its result is not shown in the row: the view-all tap in renderPackageGroupsRow
        // reads it from servicesFlow and shows an error snackbar while it is still missing.
        if (globalData == null) {
            localViewModel?.servicesFlow?.removeObservers(this.viewLifecycleOwner)
            localViewModel?.retrieveServicesFlow(SnackbarUtils.setUrlParam(rootHost + dynamicViewData.dataPath, "isMainPage", "true"), isUsingSignedAPI)?.observe(this.viewLifecycleOwner) {
            }
        }

        // Three blank groups fill the row until the row's own fetch completes.
        val dummyServices = mutableListOf(ServicePackageGroup(), ServicePackageGroup(), ServicePackageGroup())
        val defaultList = dummyServices.toList()
        val rr = renderPackageGroupsRow(rootHost, dynamicViewData, localViewModel, viewGroup, createPackageGroupsAdapter(defaultList, dynamicViewData))

        // fetch new data
        val owner = this.requireActivity().applicationContext as MApplication
        val vm = DynamicServicePackageGroupsViewModel(owner, country)
        // This second fetch, from a separate view model and without the signed-API flag, fills the
        // row itself.
        val data = vm.getServicePackageGroups(SnackbarUtils.setUrlParam(rootHost + dynamicViewData.dataPath, "isMainPage", "true"))
        data.observe(this) {
            try {
                if (it.status == Status.LOADING) {
                    return@observe
                }

                // Null data becomes an empty list; the row is then hidden if the resulting adapter
                // reports no items.
                val ss = it.data as List<ServicePackageGroup>? ?: emptyList()
                renderPackageGroupsRow(rootHost, dynamicViewData, localViewModel, viewGroup, createPackageGroupsAdapter(ss, dynamicViewData))
                data.removeObservers(this)
            } catch (e: Exception) { }
        }
        return rr
    }

    /**
     * Three blank projects are rendered first.
     */
    protected fun loadProjectsRow(dynamicViewData: JsonDynamicList, viewGroup : ViewGroup): View? {
        val defaultList = mutableListOf(ESProject(), ESProject(), ESProject()).toList()
        val rr = renderProjectsRow(dynamicViewData, viewGroup,  createProjectsAdapter(defaultList, dynamicViewData))

        // Built only from the row's searchQuery, with no host, country or dataPath, and read
        // through projectsLiveData.
        val mainViewModel = DynamicProjectsViewModel(dynamicViewData.searchQuery)
        val data = mainViewModel.projectsLiveData
        // There is no LOADING check here: the first emission of any kind replaces the blank items,
        // with null shown as an empty list, and observation ends there.
        data.observe(this) {
            try {
                renderProjectsRow(dynamicViewData, viewGroup,  createProjectsAdapter(it ?: emptyList(), dynamicViewData))
                data.removeObservers(this)
            } catch (e: Exception) { }
        }
        return rr
    }

    /**
     * The address is host plus dataPath with no isMainPage parameter, unlike the other rows.
     */
    protected fun loadBusinessPackagesRow(dynamicViewData: JsonDynamicList, viewGroup : ViewGroup): View? {
        val country = AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country") ?: "SGP"
        val rootHost = if (dynamicViewData.apiVers == "3") ApiConfig.getOmhAppUrl() else ApiConfig.getWelsavoUrl()


        val owner = this.requireActivity().applicationContext as MApplication
        // The same view model runs the fetch and is also handed to every adapter built for this
        // row.
        val vm = DynamicServicePackageGroupsViewModel(owner, country)

        val dummyPackages = mutableListOf(BusinessPackage(), BusinessPackage(), BusinessPackage())
        val defaultList = dummyPackages.toList()
        val rr = renderBusinessPackagesRow(dynamicViewData, defaultList, viewGroup,  createBusinessPackagesAdapter(defaultList, dynamicViewData, vm))

        val data = vm.getBusinessPackages((rootHost + dynamicViewData.dataPath))
        data.observe(this) {
            try {
                if (it.status == Status.LOADING)    {
                    return@observe
                }

                // The fetched list also goes to the render method, which passes it to the view-all
                // screen.
                renderBusinessPackagesRow(dynamicViewData, it.data ?: emptyList(), viewGroup,  createBusinessPackagesAdapter(it.data ?: emptyList(), dynamicViewData, vm))
                data.removeObservers(this)
            } catch (e: Exception) { }
        }
        return rr
    }

    /**
     * The first render holds a single blank RSSBlog.
     */
    protected fun loadBlogsRow(dynamicViewData: JsonDynamicList, viewGroup : ViewGroup): View? {
        val country = AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country") ?: "SGP"

        // render the current
        val rr = renderBlogsRow(dynamicViewData, viewGroup, listOf(RSSBlog()))
        // get the new

        val owner = this.requireActivity().applicationContext as MApplication
        val vm = DynamicBlogsViewModel(owner, country)
        // dataPath is passed to the RSS fetch as it stands, with no host prefix.
        val data = vm.fetchRssItems(dynamicViewData.dataPath ?: "")
        // Each emission is logged. This observer has no LOADING check, so the first emission is
        // rendered whatever it holds, and observation ends there.
        data.observe(this) {
            DebugLog.logError(TAG, "parseListComponent - getRSSBlogs123 " + dynamicViewData.dataPath + " - " + it)
            try {
                renderBlogsRow(dynamicViewData, viewGroup, it)
                data.removeObservers(this)
            } catch (e: Exception) { }
        }
        return rr
    }

    /**
     * Dispatches on dataType: listings, packageGroups, businessPackages, projects, shoutout or
     * rss_blog. An unknown type, or an exception thrown while loading, returns null, so callers
     * must handle a missing row. Only packageGroups uses the shared OMHServiceViewModel.
     */
    fun buildDynamicRow(dynamicViewData: JsonDynamicList, omhServiceViewModel : OMHServiceViewModel?, viewGroup : ViewGroup): View? {
        try {
            if (dynamicViewData?.dataType == "listings") {
                return loadListingsRow(dynamicViewData, viewGroup)
            } else if (dynamicViewData?.dataType == "packageGroups") {
                return loadPackageGroupsRow(dynamicViewData, omhServiceViewModel, viewGroup)
            } else if (dynamicViewData?.dataType == "businessPackages") {
                return loadBusinessPackagesRow(dynamicViewData, viewGroup)
            } else if (dynamicViewData?.dataType == "projects") {
                return loadProjectsRow(dynamicViewData, viewGroup)
            } else if (dynamicViewData?.dataType == "shoutout") {
                return loadShoutoutsRow(dynamicViewData, viewGroup)
            } else if (dynamicViewData?.dataType == "rss_blog") {
                return loadBlogsRow(dynamicViewData, viewGroup)
            }
        }catch (e: Exception) { }
        return null
    }

    /**
     * Removes every child whose tag is a String starting with inj; untagged children are kept.
     */
    fun removeInjectedViews(viewGroup: ViewGroup) {

        try {
            // Walks from the last child to the first, so a removal never shifts a child still to
            // be visited. With children a, injX and b, it checks b, removes injX, then checks a. A
            // non-String tag throws a ClassCastException, which is caught for that child alone.
            for (i in viewGroup.childCount - 1 downTo 0) {
                try {
                    val v = viewGroup.getChildAt(i)

                    if (v.tag != null && (v.tag as String).startsWith("inj")) {
                        viewGroup.removeView(v)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Synchronized on the fragment instance. Every call ends the pull-to-refresh spinner, whether
     * the view is replaced or appended.
     */
    @Synchronized
    fun addOrReplaceView(viewGroup: ViewGroup, refreshLayout: SwipeRefreshLayout, view: View, tag: String?) {
        refreshLayout.isRefreshing = false
        // A null tag keeps the view's existing tag. The lookup below then finds nothing, so the
        // view is appended.
        if (tag != null) {
            view.tag = tag
        }
        // findViewWithTag searches the whole tree. A match nested below a direct child gives index
        // -1 and falls through to append. A direct-child match is replaced at the same index,
        // which keeps the row order.
        if (viewGroup.findViewWithTag<View>(tag) != null) {
            val index = viewGroup.indexOfChild(viewGroup.findViewWithTag<View>(tag))
            if (index > -1) {
                // replace view
                viewGroup.removeViewAt(index)
                viewGroup.addView(view, index)
                return
            }
        }

        // no existing view may be, add it
        viewGroup.addView(view)
    }

    /**
     * The PH feed's loading state: while its rows container is still empty, a spinner stands in it
     * (the rows replace it when the config arrives, as the container is cleared then).
     */
    fun showLoadingState(viewGroup: ViewGroup) {
        // Does nothing once any child exists, so repeated calls add at most one spinner. Its
        // loading tag does not start with inj, so removeInjectedViews leaves it in place.
        if (viewGroup.childCount > 0) return
        val spinner = android.widget.ProgressBar(viewGroup.context)
        spinner.tag = "loading"
        viewGroup.addView(spinner, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Routes a banner button by actionType. App links trigger an in-app action, web links open the
     * URL held in action, the webview type opens WebViewActivity, and the chat type opens the
     * Intercom messenger. A null injection or button matches no branch and does nothing. Every
     * failure, including a host that is not MainNewActivity, is caught and only printed.
     */
    fun handleBannerAction(injection : BannerInjection?, source : String) {
        try {

            if (injection?.button?.actionType == Button.BUTTON_ACTION_TYPE_APPLINK) {

                // The chosen action only fills in bannerAction. An action matching none of the
                // branches still sends homepage_banner_click, without that key.
                val eventParams = JSONObject()

                // Starts BookingFormFreeRideActivity and passes the caller's source string along
                // as an extra.
                if (injection?.button?.action == Button.BUTTON_ACTION_BOOK_RIDE) {
                    val intent = Intent(activity, BookingFormFreeRideActivity::class.java)

                    eventParams.put("bannerAction", "book_a_ride")

                    intent.putExtra("intent_xtra_source", source)
                    requireActivity().startActivity(intent)
                } else if (injection?.button?.action == Button.BUTTON_ACTION_POST_SHOUTOUT) {

                    // Posting a shoutout or listing and viewing shoutouts are not opened here.
                    // Each is posted on the default EventBus as a LocalTriggerActionEvent
                    // addressed with MainNewActivity.TAG15.
                    val ev = LocalTriggerActionEvent(MainNewActivity.TAG15, LocalTriggerActionEvent.LOCAL_POST_SHOUTOUT)
                    EventBus.getDefault().post(ev)


                    eventParams.put("bannerAction", "post_shoutout")
                } else if (injection?.button?.action == Button.BUTTON_ACTION_POST_LISTING) {

                    val ev = LocalTriggerActionEvent(MainNewActivity.TAG15, LocalTriggerActionEvent.LOCAL_POST_LISTING)
                    EventBus.getDefault().post(ev)


                    eventParams.put("bannerAction", "post_listing")
                } else if (injection?.button?.action == Button.BUTTON_ACTION_SEARCH_LISTINGS) {

                    var searchParams = SearchParams()
                    // User types 3 and 4 search listing types 2 and 3; any other type, or no user
                    // at all, searches type 1. For example, userType 4 gives [2, 3], while a
                    // signed-out user gives [1].
                    if (MApplication.getInstance()?.refreshUser()?.user?.userType != 4 && MApplication.getInstance()?.refreshUser()?.user?.userType != 3) {
                        searchParams.listingTypes = arrayListOf(1)
                    } else {
                        searchParams.listingTypes = arrayListOf(2, 3)

                    }

                    // A fixed zoom string is set before the search screen opens through the host
                    // activity.
                    searchParams.zoom = "20"
                    (activity as MainNewActivity).openSearchSuggestions(searchParams)

                    eventParams.put("bannerAction", "search_listings")
                } else if (injection?.button?.action == Button.BUTTON_ACTION_VIEW_SHOUTOUTS) {

                    val ev = LocalTriggerActionEvent(MainNewActivity.TAG15, LocalTriggerActionEvent.LOCAL_VIEW_SHOUTOUTS)
                    EventBus.getDefault().post(ev)

                    eventParams.put("bannerAction", "view_shoutouts")
                } else if (injection?.button?.action == Button.BUTTON_ACTION_LOGIN) {

                    // Requires the host to be MainNewActivity; any other host throws, and the
                    // event is then not sent.
                    val act = (activity as MainNewActivity)
                    act.showAuthBottomSheet(null)

                    eventParams.put("bannerAction", "login")

                }

                // Tracking runs after the navigation step, so a failure there skips the event.
                eventParams.put("source", source)
                eventParams.put("type", MApplication.getInstance()?.refreshUser()?.user?.userType)
                eventParams.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                MApplication.getInstance()?.trackEvent("homepage_banner_click", eventParams, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)

            } else if (injection?.button?.actionType == Button.BUTTON_ACTION_TYPE_WEBLINK) {
                val eventParams = JSONObject()
                eventParams.put("source", source)
                eventParams.put("type", MApplication.getInstance()?.refreshUser()?.user?.userType)
                eventParams.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                eventParams.put("bannerAction", injection?.button?.action)
                MApplication.getInstance()?.trackEvent("homepage_banner_click", eventParams, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
                SnackbarUtils.openUrl(context, injection?.button?.action)
            } else if (injection?.button?.actionType == Button.BUTTON_ACTION_OPEN_WEBVIEW) {
                val intent = Intent(activity, WebViewActivity::class.java)
                val eventParams = JSONObject()
                eventParams.put("bannerAction", "ph_cashback")
                eventParams.put("source", source)
                eventParams.put("type", MApplication.getInstance()?.refreshUser()?.user?.userType)
                eventParams.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                MApplication.getInstance()?.trackEvent("homepage_banner_click", eventParams, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)

                intent.putExtra("intent_xtra_title", injection?.button?.title)
                intent.putExtra("intent_xtra_url", injection?.button?.action)
                requireActivity().startActivity(intent)
            } else if (injection?.button?.actionType == Button.BUTTON_ACTION_OPEN_INTERCOM_CHAT) {
                Intercom.client().displayMessenger()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Returns null for a type outside the nine allowed injection types, for an unknown style, or
     * when anything throws. Each style inflates its own layout without a parent, so the layout's
     * root params are dropped and addBannerInjections supplies them. Every returned view is tagged
     * with the injection type.
     */
    fun createBannerView(injection: BannerInjection): View? {
        try {
            if (!arrayListOf(BannerInjection.INJECTION_TYPE_BOOK_RIDE, BannerInjection.INJECTION_TYPE_POST_SHOUTOUT, BannerInjection.INJECTION_TYPE_POST_LISTING, BannerInjection.INJECTION_TYPE_VIEW_SHOUTOUTS, BannerInjection.INJECTION_TYPE_SEARCH_LISTINGS, BannerInjection.INJECTION_TYPE_LOGIN, BannerInjection.INJECTION_TYPE_WEBLINK, BannerInjection.INJECTION_TYPE_INTERCOM_CHAT, BannerInjection.INJECTION_TYPE_PH_CASHBACK).contains(injection.type)) {
                return null
            }

            if (injection.style == BannerInjection.INJECTION_STYLE_CARD_BANNER_1) {
                val bv = layoutInflater.inflate(R.layout.row_dynamic_card_banner_1, null)
                val ivClose: View = bv.findViewById(R.id.card_banner_1_layout)
                val root = bv.findViewById<FrameLayout>(R.id.card_banner_1_button)
                val tvTitle = bv.findViewById<TextView>(R.id.card_banner_1_title)
                val tvSubtitle = bv.findViewById<TextView>(R.id.card_banner_1_description)
                val btnViewDetails = bv.findViewById<TextView>(R.id.card_banner_1_button_text)

                // The call-to-action is hidden when the button, its title or its actionType is
                // missing. No click listener is then set on it, so a card tap forwarded to it does
                // nothing.
                if (injection.button == null || injection.button?.title.isNullOrBlank() || injection.button?.actionType.isNullOrBlank()) {
                    root.visibility = View.GONE
                } else {
                    btnViewDetails.text = injection.button?.title

                    root.setOnClickListener {

                        // The source carries the row order; for example, rowOrder 3 gives
                        // homepage_below_fold_banner_3.
                        handleBannerAction(injection, String.format("homepage_below_fold_banner_%d", injection.rowOrder))

                    }
                }

                // tapping anywhere on the card triggers the call-to-action button
                ivClose.setOnClickListener {
                    root.performClick()
                }



                tvTitle.text = injection.title
                tvSubtitle.text = injection.description
                bv.tag = injection.type


                return bv
            } else if (injection.style == BannerInjection.INJECTION_STYLE_CARD_BANNER_2) {
                val bv = layoutInflater.inflate(R.layout.row_dynamic_card_banner_2, null)
                val btnClose: View = bv.findViewById(R.id.card_banner_2_layout)
                val root = bv.findViewById<FrameLayout>(R.id.card_banner_2_button)
                val tvTitle = bv.findViewById<TextView>(R.id.card_banner_2_title)
                val tvSubtitle = bv.findViewById<TextView>(R.id.card_banner_2_description)
                val btnViewDetails = bv.findViewById<TextView>(R.id.card_banner_2_button_text)

                // Same button rules as the first card style, with this layout's own view ids.
                if (injection.button == null || injection.button?.title.isNullOrBlank() || injection.button?.actionType.isNullOrBlank()) {
                    root.visibility = View.GONE
                } else {
                    btnViewDetails.text = injection.button?.title

                    root.setOnClickListener {

                        handleBannerAction(injection, String.format("homepage_below_fold_banner_%d", injection.rowOrder))

                    }
                }

                btnClose.setOnClickListener {
                    root.performClick()
                }



                tvTitle.text = injection.title
                tvSubtitle.text = injection.description
                bv.tag = injection.type


                return bv
            } else if (injection.style == BannerInjection.INJECTION_STYLE_CARD_BANNER_IMAGE) {
                val bv = layoutInflater.inflate(R.layout.row_dynamic_card_banner_image, null)
                val root = bv.findViewById<View>(R.id.card_banner_image_layout)
                val ivBG = bv.findViewById<ImageView>(R.id.card_banner_image_bg)


                // Image banners show no button. The whole view is tappable but acts only when the
                // button has a non-blank actionType.
                root.setOnClickListener {
                    if (!injection.button?.actionType.isNullOrBlank()) {
                        handleBannerAction(injection, String.format("homepage_below_fold_banner_%d", injection.rowOrder))
                    }
                }



                // The image URL is built for the banner's desired pixel size. Memory caching is
                // skipped and disk caching is turned off for this style.
                val imageUrl = AppHelper.buildImageUrl(injection.imageURL ?: "", resources.getDimensionPixelSize(R.dimen.listing_banner_desired_image_width), resources.getDimensionPixelSize(R.dimen.listing_banner_desired_image_height))
                Glide.with(requireActivity()).load(imageUrl).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                        .placeholder(R.color.image_loader_placeholder_res)
                        .error(R.color.image_loader_placeholder_res)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .dontAnimate())
                        .into(ivBG)



                bv.tag = injection.type


                return bv
            } else if (injection.style == BannerInjection.INJECTION_STYLE_CARD_BANNER_IMAGE_FULL_WIDTH) {
                val bv = layoutInflater.inflate(R.layout.row_dynamic_card_banner_image_full_width, null)
                val ivBG = bv.findViewById<ImageView>(R.id.card_banner_image_fw_bg)


                bv.setOnClickListener {
                    if (!injection.button?.actionType.isNullOrBlank()) {
                        handleBannerAction(injection, String.format("homepage_below_fold_banner_%d", injection.rowOrder))
                    }
                }



                val imageUrl = AppHelper.buildImageUrl(injection.imageURL ?: "", resources.getDimensionPixelSize(R.dimen.listing_banner_desired_image_width), resources.getDimensionPixelSize(R.dimen.listing_banner_desired_image_height))
                // Differs from the plain image style only in its layout and in caching decoded
                // resources on disk.
                Glide.with(requireActivity()).load(imageUrl).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                        .placeholder(R.color.image_loader_placeholder_res)
                        .error(R.color.image_loader_placeholder_res)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .dontAnimate())
                        .into(ivBG)



                bv.tag = injection.type


                return bv
            } else if (injection.style == BannerInjection.INJECTION_STYLE_CARD_BANNER_IMAGE_1) {
                val bv = layoutInflater.inflate(R.layout.row_dynamic_card_banner_image1, null)
                val btnClose: View = bv.findViewById(R.id.promotional_card_full_layout)
                val root = bv.findViewById<FrameLayout>(R.id.promotional_card_full_button)
                val tvTitle = bv.findViewById<TextView>(R.id.promotional_card_full_title)
                val tvSubtitle = bv.findViewById<TextView>(R.id.promotional_card_full_description)
                val btnViewDetails = bv.findViewById<TextView>(R.id.promotional_card_full_button_text)
                val ivBG = bv.findViewById<ImageView>(R.id.promotional_card_full_image)

                // Same button rules as the other card styles.
                if (injection.button == null || injection.button?.title.isNullOrBlank() || injection.button?.actionType.isNullOrBlank()) {
                    root.visibility = View.GONE
                } else {
                    btnViewDetails.text = injection.button?.title

                    root.setOnClickListener {
                        handleBannerAction(injection, String.format("homepage_below_fold_banner_%d", injection.rowOrder))
                    }
                }

                btnClose.setOnClickListener {
                    root.performClick()
                }


                // A blank image URL hides the image view instead of showing the placeholder
                // colour.
                if (injection.imageURL.isNullOrBlank()) {
                    ivBG.visibility = View.GONE
                } else {
                    ivBG.visibility = View.VISIBLE
                    val imageUrl = AppHelper.buildImageUrl(injection.imageURL ?: "", resources.getDimensionPixelSize(R.dimen.listing_banner_desired_image_width), resources.getDimensionPixelSize(R.dimen.listing_banner_desired_image_height))
                    Glide.with(requireActivity()).load(imageUrl).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                            .placeholder(R.color.image_loader_placeholder_res)
                            .error(R.color.image_loader_placeholder_res)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .dontAnimate())
                            .into(ivBG)
                }



                tvTitle.text = injection.title
                tvSubtitle.text = injection.description
                bv.tag = injection.type


                return bv
            }
        } catch (e: Exception) {

        }

        return null
    }

    /**
     * Banners are handled in list order, and each failure is caught per banner, so one bad banner
     * does not stop the rest.
     */
    fun addBannerInjections(viewGroup: ViewGroup, banners: List<BannerInjection>, checkHelperInterface : MapStats) {
        for (banner in banners) {
            try {
                // Banners for which AppHelper.isBannerVisible returns false are skipped.
                if (AppHelper.isBannerVisible(banner, checkHelperInterface)) {
                    val bv = createBannerView(banner)

                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                    // Full-width banners get only a top margin; other styles also get the large
                    // row padding on both sides.
                    if (banner?.style == BannerInjection.INJECTION_STYLE_CARD_BANNER_IMAGE_FULL_WIDTH) {
                        layoutParams.setMargins(0, resources.getDimensionPixelSize(R.dimen.listing_row_padding_large), 0, 0)
                    } else {
                        layoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.listing_row_padding_large), resources.getDimensionPixelSize(R.dimen.listing_row_padding_large), resources.getDimensionPixelSize(R.dimen.listing_row_padding_large), 0)
                    }
                    // Placement uses the current child count, which grows with each banner added.
                    // With 4 children, rowOrder 2 goes to index 2, rowOrder -1 to index 0, and
                    // rowOrder 7 is appended at index 4. A null view from createBannerView is not
                    // added.
                    if (bv != null && banner.rowOrder < viewGroup.childCount) {
                        val index = if (banner.rowOrder >= 0) banner.rowOrder else 0
                        viewGroup.addView(bv, index, layoutParams)
                    } else if (bv != null && banner.rowOrder >= viewGroup.childCount) {
                        viewGroup.addView(bv, layoutParams)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Builds or updates a blog row: a ViewPager with a TabLayout indicator for horizontal
     * blog_list_fw, otherwise a RecyclerView. An existing row is reused only when it already holds
     * the view the chosen branch needs, so a row whose card type changed is inflated again. Any
     * exception returns null.
     */
    private fun renderBlogsRow(row: JsonDynamicList, rowsContainer: ViewGroup, items: List<RSSBlog>?) : View? {
        try {
            var rr = rowsContainer.findViewWithTag<View>(row.identifier)

            // setup the data
            var blogsList = items ?: emptyList()


            // numberItems caps the count only when it is positive. With 8 items, numberItems 5
            // shows the first 5 and numberItems 0 shows all 8.
            if (row.numberItems > 0 && items != null && items.size > row.numberItems) {
                blogsList = items.subList(0, row.numberItems)
            }

            // allow overriding data to display
            for (b in blogsList) {
                // This writes into the blog objects themselves, so the caller's items change too.
                // viewType is 1 for blog_list_fw, 2 for blog_list_news and 0 otherwise.
                b.button = row.item?.button
                b.viewType = if (row.cardType == "blog_list_fw") 1 else if (row.cardType == "blog_list_news") 2 else 0
            }



            val tvTitle: TextView?
            val tvAction: TextView?
            val containerMain: View?
            if (row.cardType == "blog_list_fw" && row.orientation == "horizontal") {
                val vv = rr?.findViewById<View>(R.id.pagerPosts)
                var vpPosts: ViewPager? = vv as? ViewPager

                if (vpPosts == null) {
                    rr = requireActivity().layoutInflater.inflate(R.layout.row_dynamic_items_viewpager, null)

                    vpPosts = rr.findViewById<View>(R.id.pagerPosts) as ViewPager?
                }

                // A new adapter, with its own copy of the list, is created on every render.
                val dataAdapter = BlogPagerAdapter(requireContext(), blogsList.toMutableList(), HomeBlogClickListener(row, this@MainHomeBelowFoldFragment))

                vpPosts?.adapter = dataAdapter

                val tabLayout = rr?.findViewById<TabLayout>(R.id.tabLayout)
                // setupWithViewPager with autoRefresh true keeps the tabs in step when the pager's
                // adapter changes.
                tabLayout?.setupWithViewPager(vpPosts, true)

                tvTitle = rr?.findViewById<View>(R.id.tvPagerTitle) as? TextView
                tvAction = rr?.findViewById<View>(R.id.btnAction) as? TextView
                containerMain = rr?.findViewById<View>(R.id.pagerHeaderContent)


            } else {
                val vv = rr?.findViewById<View>(R.id.rvItems)
                var rvItems: RecyclerView? = vv as? RecyclerView

                // The layout manager and orientation are set only on a fresh inflate, so a reused
                // list keeps the orientation it was built with.
                if (rvItems == null) {
                    rr = requireActivity().layoutInflater.inflate(R.layout.row_dynamic_items, null)
                    rr.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                    var lm: RecyclerView.LayoutManager = LinearLayoutManager(activity)

                    // Any orientation other than vertical, null included, gives a horizontal list.
                    val orientation = if (row.orientation == "vertical") {
                        RecyclerView.VERTICAL
                    } else {
                        RecyclerView.HORIZONTAL
                    }

                    (lm as LinearLayoutManager).orientation = orientation

                    rvItems = rr.findViewById<View>(R.id.rvItems) as RecyclerView

                    rvItems.layoutManager = lm
                    rvItems.isNestedScrollingEnabled = false
                }
                // remove any previous deco
                if (rvItems.itemDecorationCount > 0) {
                    rvItems.removeItemDecorationAt(0)
                }


                if (row.cardType == "blog_list_fw") {
                    rvItems.setPadding(0, 0,0,0)
                } else if (row.cardType == "blog_list_news") {
                    rvItems.setPadding(0,0,0,0)
                    if (row.orientation == "vertical") {
                        rvItems.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                    } else {
                        val padding = resources.getDimensionPixelSize(R.dimen.listing_row_padding_small)
                        rvItems.addItemDecoration(HorizontalEdgeSpacingDecoration(padding))
                    }

                } else if (row.orientation == "vertical") {
                    val padding = resources.getDimensionPixelSize(R.dimen.listing_row_padding_large)
                    // Vertical lists get large-padding edge spacing sized to the item count;
                    // horizontal lists get small padding.
                    rvItems.addItemDecoration(VerticalEdgeSpacingDecoration(padding, 0, 0, blogsList.size))
                } else {
                    val padding = resources.getDimensionPixelSize(R.dimen.listing_row_padding_small)
                    rvItems.addItemDecoration(HorizontalEdgeSpacingDecoration(padding))
                }

                val dataAdapter = RssBlogListAdapter(requireContext(), blogsList.toMutableList(), HomeBlogItemClickListener(row, this@MainHomeBelowFoldFragment))
                rvItems.adapter = dataAdapter

                // A SnapHelper sets the fling listener when attached, so this check stops a second
                // attach on a reused list, which would throw.
                if (rvItems.onFlingListener == null) {

                    val snapHelperStart = LinearSnapHelper()
                    snapHelperStart.attachToRecyclerView(rvItems)
                }



                tvTitle = rr?.findViewById<View>(R.id.tvTitle) as? TextView
                tvAction = rr?.findViewById<View>(R.id.tvAction) as? TextView
                containerMain = rr?.findViewById<View>(R.id.headerContent)
            }

            // An empty list hides the whole row.
            rr?.visibility = if (blogsList.isNotEmpty()) View.VISIBLE else View.GONE

            if (row.title.isNullOrBlank()) {
                tvTitle?.visibility = View.GONE
            } else {
                tvTitle?.visibility = View.VISIBLE
                tvTitle?.text = row.title
            }

            if (row.buttonTitle.isNullOrBlank()) {
                tvAction?.visibility = View.GONE
            } else {
                tvAction?.visibility = View.VISIBLE
                tvAction?.text = row.buttonTitle
                // View all sends view_all_click, then opens the row's viewAllLink, or the country
                // site URL when that link is blank.
                tvAction?.setOnClickListener {
                    val eventParams = JSONObject()
                    try {
                        eventParams.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                        eventParams.put("category", row.identifier)
                        MApplication.getInstance()?.trackEvent("view_all_click", eventParams, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    SnackbarUtils.openUrl(context, if (row.viewAllLink.isNullOrBlank()) ApiConfig.getCountrySiteUrl(AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country")) else row.viewAllLink)

                }

            }

            // The header hides only when both the title and the action are GONE; a view missing
            // from the layout counts as not GONE.
            if (tvTitle?.visibility == View.GONE && tvAction?.visibility == View.GONE) {
                containerMain?.visibility = View.GONE
            } else {
                containerMain?.visibility = View.VISIBLE
            }

            return rr
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Always horizontal. Edge spacing and the start-gravity snap are added once, when the row is
     * inflated. row.identifier must be non-null; otherwise the exception is caught and null
     * returned.
     */
    private fun renderBusinessPackagesRow(row: JsonDynamicList, packages: List<BusinessPackage>, rowsContainer: ViewGroup, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?): View? {
        try {
            var rr = rowsContainer.findViewWithTag<View>(row.identifier!!)
            val vv = rr?.findViewById<View>(R.id.rvItems)
            var rvItems: RecyclerView? = vv as? RecyclerView

            if (rvItems == null) {
                rr = requireActivity().layoutInflater.inflate(R.layout.row_dynamic_items, null)
                rr.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                val lm = LinearLayoutManager(activity)
                lm.orientation = LinearLayoutManager.HORIZONTAL

                rvItems = rr.findViewById<View>(R.id.rvItems) as RecyclerView

                rvItems.layoutManager = lm
                rvItems.isNestedScrollingEnabled = false
                val padding = resources.getDimensionPixelSize(R.dimen.row_item_spacing)
                rvItems.addItemDecoration(HorizontalEdgeSpacingDecoration(padding))

                val ss = GravitySnapHelper(Gravity.START)
                ss.attachToRecyclerView(rvItems)
            }

            // setup the data
            val dataAdapter = adapter
            // A null adapter hides the row; otherwise the row shows only while the adapter reports
            // items.
            if (dataAdapter != null) {
                rvItems!!.adapter = dataAdapter

                (rr?.findViewById<View>(R.id.tvTitle) as? TextView)?.text = row?.title
                (rr?.findViewById<View>(R.id.tvAction) as? TextView)?.text = row?.buttonTitle
                val v = rr?.findViewById<View>(R.id.tvAction)
                v?.setOnClickListener {
                    val eventParams = JSONObject()
                    try {
                        eventParams.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                        eventParams.put("category", row.identifier)
                        MApplication.getInstance()?.trackEvent("view_all_click", eventParams, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // The view-all screen receives the packages passed to this render. A tap after
                    // the fetch sends the loaded list, while a tap on the first row sends the
                    // three blank packages.
                    val intent = Intent(activity, ViewMoreBusinessPackagesActivity::class.java)
                    // The view-all URL uses the same host that apiVers selected for the row
                    // itself.
                    intent.putExtra("intent_xtra_url", (if (row?.apiVers == "3") ApiConfig.getOmhAppUrl() else ApiConfig.getWelsavoUrl()) + row?.dataPath)
                    intent.putExtra("intent_xtra_title", row?.title)
                    intent.putExtra("intent_xtra_business_packages", ArrayList(packages))
                    requireActivity().startActivity(intent)
                }

                v?.visibility = if (!row?.buttonTitle.isNullOrBlank()) View.VISIBLE else View.GONE

                rr?.visibility = if (rvItems.adapter?.itemCount != 0) View.VISIBLE else View.GONE
            } else {
                rr?.visibility = View.GONE
            }
            return rr
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Same layout rules as renderBusinessPackagesRow; rootHost comes from loadPackageGroupsRow.
     */
    private fun renderPackageGroupsRow(rootHost: String, row: JsonDynamicList, localViewModel: OMHServiceViewModel?, rowsContainer: ViewGroup, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?): View? {
        try {
            var rr = rowsContainer.findViewWithTag<View>(row.identifier!!)
            val vv = rr?.findViewById<View>(R.id.rvItems)
            var rvItems: RecyclerView? = vv as? RecyclerView

            if (rvItems == null) {
                rr = requireActivity().layoutInflater.inflate(R.layout.row_dynamic_items, null)
                rr.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                val lm = LinearLayoutManager(activity)
                lm.orientation = LinearLayoutManager.HORIZONTAL

                rvItems = rr.findViewById<View>(R.id.rvItems) as RecyclerView

                rvItems.layoutManager = lm
                rvItems.isNestedScrollingEnabled = false
                val padding = resources.getDimensionPixelSize(R.dimen.row_item_spacing)
                rvItems.addItemDecoration(HorizontalEdgeSpacingDecoration(padding))

                val ss = GravitySnapHelper(Gravity.START)
                ss.attachToRecyclerView(rvItems)
            }

            // setup the data
            val dataAdapter = adapter
            if (dataAdapter != null) {
                rvItems!!.adapter = dataAdapter

                (rr?.findViewById<View>(R.id.tvTitle) as? TextView)?.text = row?.title
                (rr?.findViewById<View>(R.id.tvAction) as? TextView)?.text = row?.buttonTitle
                val v = rr?.findViewById<View>(R.id.tvAction)
                v?.setOnClickListener {
                    val eventParams = JSONObject()
                    try {
                        eventParams.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                        eventParams.put("category", row.identifier)
                        MApplication.getInstance()?.trackEvent("view_all_click", eventParams, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // View all needs the shared servicesFlow to hold data. When it does, the
                    // groups go as an array extra along with the host-prefixed address; otherwise
                    // only an error snackbar appears.
                    if (localViewModel?.servicesFlow?.value?.data != null) {
                        val intent = Intent(activity, ViewMorePackageGroupsActivity::class.java)
                        intent.putExtra("intent_xtra_url", rootHost + row?.dataPath)
                        intent.putExtra("intent_xtra_title", row?.title)
                        intent.putExtra("intent_xtra_services_hflow", localViewModel!!.servicesFlow!!.value!!.data!!.toTypedArray())
                        requireActivity().startActivity(intent)
                    } else {
                        SnackbarUtils.showSnackbar(rowsContainer, getString(R.string.service_packages_loading_error), null, -1)
                    }
                }

                v?.visibility = if (!row?.buttonTitle.isNullOrBlank()) View.VISIBLE else View.GONE

                rr?.visibility = if (rvItems.adapter?.itemCount != 0) View.VISIBLE else View.GONE
            } else {
                rr?.visibility = View.GONE
            }
            return rr
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Orientation and edge spacing follow row.orientation and are set only when the row is
     * inflated. A snap helper is attached once, guarded by the fling-listener check.
     */
    private fun renderListingsRow(row: JsonDynamicList, UseOMHApis: Boolean, rowsContainer: ViewGroup, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?): View? {
        try {
            var rr = rowsContainer.findViewWithTag<View>(row.identifier)
            val vv = rr?.findViewById<View>(R.id.rvItems)
            var rvItems: RecyclerView? = vv as? RecyclerView

            if (rvItems == null) {
                rr = requireActivity().layoutInflater.inflate(R.layout.row_dynamic_items, null)
                rr.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                var lm: RecyclerView.LayoutManager = LinearLayoutManager(activity)

                val orientation = if (row.orientation == "vertical") {
                    RecyclerView.VERTICAL
                } else {
                    RecyclerView.HORIZONTAL
                }

                (lm as LinearLayoutManager).orientation = orientation

                rvItems = rr.findViewById<View>(R.id.rvItems) as RecyclerView

                rvItems.layoutManager = lm
                rvItems.isNestedScrollingEnabled = false
                if (row.orientation == "vertical") {
                    rvItems.addItemDecoration(VerticalEdgeSpacingDecoration(resources.getDimensionPixelSize(R.dimen.listing_row_padding), 0, 0, 0))
                } else {
                    rvItems.addItemDecoration(HorizontalEdgeSpacingDecoration(resources.getDimensionPixelSize(R.dimen.listing_row_padding_small)))
                }
            }

            // setup the data
            val dataAdapter = adapter
            if (dataAdapter != null) {
                rvItems!!.adapter = dataAdapter
                if (rvItems.onFlingListener == null) {
                    val helper = LinearSnapHelper()
                    helper.attachToRecyclerView(rvItems)
                }

                (rr?.findViewById<View>(R.id.tvTitle) as? TextView)?.text = row.title
                (rr?.findViewById<View>(R.id.tvAction) as? TextView)?.text = row.buttonTitle
                val v = rr?.findViewById<View>(R.id.tvAction)
                v?.setOnClickListener {
                    val eventParams = JSONObject()
                    try {
                        eventParams.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                        eventParams.put("category", row.identifier)
                        MApplication.getInstance()?.trackEvent("view_all_click", eventParams, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // This view-all screen gets dataPath without a host, together with the
                    // signed-API flag chosen from apiVers.
                    val intent = Intent(activity, ViewMoreListingsActivity::class.java)
                    intent.putExtra("intent_xtra_url", row.dataPath)
                    intent.putExtra("intent_xtra_is_using_signed_api", UseOMHApis)
                    intent.putExtra("intent_xtra_title", row.title)
                    requireActivity().startActivity(intent)
                }

                v?.visibility = if (!row?.buttonTitle.isNullOrBlank()) View.VISIBLE else View.GONE

                rr?.visibility = if (rvItems.adapter?.itemCount != 0) View.VISIBLE else View.GONE
            } else {
                rr?.visibility = View.GONE
            }
            return rr
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Same layout rules as renderListingsRow, but its view-all tap posts an event instead of
     * starting an activity.
     */
    private fun renderShoutoutsRow(row: JsonDynamicList, rowsContainer: ViewGroup, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?): View? {
        try {
            var rr = rowsContainer.findViewWithTag<View>(row.identifier)
            val vv = rr?.findViewById<View>(R.id.rvItems)
            var rvItems: RecyclerView? = vv as? RecyclerView

            if (rvItems == null) {
                rr = requireActivity().layoutInflater.inflate(R.layout.row_dynamic_items, null)
                rr.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                var lm: RecyclerView.LayoutManager = LinearLayoutManager(activity)

                val orientation = if (row.orientation == "vertical") {
                    RecyclerView.VERTICAL
                } else {
                    RecyclerView.HORIZONTAL
                }

                (lm as LinearLayoutManager).orientation = orientation

                rvItems = rr.findViewById<View>(R.id.rvItems) as RecyclerView

                rvItems.layoutManager = lm
                rvItems.isNestedScrollingEnabled = false
                if (row.orientation == "vertical") {
                    rvItems.addItemDecoration(VerticalEdgeSpacingDecoration(resources.getDimensionPixelSize(R.dimen.listing_row_padding), 0, 0, 0))
                } else {
                    rvItems.addItemDecoration(HorizontalEdgeSpacingDecoration(resources.getDimensionPixelSize(R.dimen.listing_row_padding_small)))
                }
            }

            // setup the data
            val dataAdapter = adapter
            if (dataAdapter != null) {
                rvItems!!.adapter = dataAdapter
                if (rvItems.onFlingListener == null) {
                    val helper = LinearSnapHelper()
                    helper.attachToRecyclerView(rvItems)
                }

                (rr?.findViewById<View>(R.id.tvTitle) as? TextView)?.text = row.title
                (rr?.findViewById<View>(R.id.tvAction) as? TextView)?.text = row.buttonTitle
                val v = rr?.findViewById<View>(R.id.tvAction)
                v?.setOnClickListener {
                    val eventParams = JSONObject()
                    try {
                        eventParams.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                        eventParams.put("category", row.identifier)
                        MApplication.getInstance()?.trackEvent("view_all_click", eventParams, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    /**
                     * we need to load the proper tab by searching
                     * shoutouttypes or types found in the search data
                     */
                    val ev = LocalTriggerActionEvent(MainNewActivity.TAG15, LocalTriggerActionEvent.LOCAL_VIEW_SHOUTOUTS)
                    // The event is posted in the finally block, so it goes out even when parsing
                    // fails. It then carries whatever extras and searchType were set before the
                    // failure.
                    try {
                        // try to extract dataPath and search for any type info
                        if (row.dataPath != null) {
                            val searchData = SnackbarUtils.parseQueryParams(row.dataPath) as Map<String, String>?
                            if (searchData != null) {
                                // All query parameters of dataPath are copied into the event's
                                // extras.
                                ev.extras = HashMap(searchData)
                            }

                            // shoutoutTypes takes precedence over types. The brackets are stripped
                            // and each comma-separated value is read as an Int, so [2,1] sets
                            // searchType to 2 and then 1, and the last 1 or 2 wins. Other numbers
                            // are ignored. A non-number, including one with a space, throws and
                            // ends the loop.
                            if (searchData != null && (searchData.containsKey("shoutoutTypes") || searchData.containsKey("types"))) {
                                var shoutOutTypes = searchData.get("shoutoutTypes")
                                if (shoutOutTypes == null) {
                                    shoutOutTypes = searchData.get("types")
                                }

                                DebugLog.logError(TAG, "shoutOutTypes $shoutOutTypes");

                                if (shoutOutTypes != null) {
                                    shoutOutTypes = shoutOutTypes.replace("[", "")
                                    shoutOutTypes = shoutOutTypes.replace("]", "")

                                    for (t in shoutOutTypes.split(",")) {
                                        if (t.toInt() == 1) {
                                            ev.searchType = 1
                                        } else if (t.toInt() == 2) {
                                            ev.searchType = 2
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) { e.printStackTrace() } finally { EventBus.getDefault().post(ev) }

                }

                v?.visibility = if (!row?.buttonTitle.isNullOrBlank()) View.VISIBLE else View.GONE

                rr?.visibility = if (rvItems.adapter?.itemCount != 0) View.VISIBLE else View.GONE
            } else {
                rr?.visibility = View.GONE
            }
            return rr
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Same layout rules as renderListingsRow.
     */
    private fun renderProjectsRow(row: JsonDynamicList, rowsContainer: ViewGroup, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?): View? {
        try {
            var rr = rowsContainer.findViewWithTag<View>(row.identifier)
            val vv = rr?.findViewById<View>(R.id.rvItems)
            var rvItems: RecyclerView? = vv as? RecyclerView

            if (rvItems == null) {
                rr = requireActivity().layoutInflater.inflate(R.layout.row_dynamic_items, null)
                rr.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                var lm: RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

                val orientation = if (row.orientation == "vertical") {
                    RecyclerView.VERTICAL
                } else {
                    RecyclerView.HORIZONTAL
                }

                (lm as LinearLayoutManager).orientation = orientation

                rvItems = rr.findViewById<View>(R.id.rvItems) as RecyclerView

                rvItems.layoutManager = lm
                rvItems.isNestedScrollingEnabled = false
                if (row.orientation == "vertical") {
                    rvItems.addItemDecoration(VerticalEdgeSpacingDecoration(resources.getDimensionPixelSize(R.dimen.listing_row_padding), 0, 0, 0))
                } else {
                    rvItems.addItemDecoration(HorizontalEdgeSpacingDecoration(resources.getDimensionPixelSize(R.dimen.listing_row_padding_small)))
                }
            }

            // setup the data
            val dataAdapter = adapter
            if (dataAdapter != null) {
                rvItems!!.adapter = dataAdapter

                if (rvItems.onFlingListener == null) {
                    val helper = LinearSnapHelper()
                    helper.attachToRecyclerView(rvItems)
                }

                (rr?.findViewById<View>(R.id.tvTitle) as? TextView)?.text = row.title
                (rr?.findViewById<View>(R.id.tvAction) as? TextView)?.text = row.buttonTitle
                val v = rr?.findViewById<View>(R.id.tvAction)
                v?.setOnClickListener {
                    val eventParams = JSONObject()
                    try {
                        eventParams.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
                        eventParams.put("category", row.identifier)
                        MApplication.getInstance()?.trackEvent("view_all_click", eventParams, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // The view-all screen gets the row's search query, or a default
                    // ESProjectParams, along with dataPath, title, detailsView and cardType. A
                    // failure to build or start it is silently ignored.
                    try {
                        val intent = ViewMoreProjectsActivity.createIntent(requireContext(), row?.searchQuery ?: ESProjectParams(""), row?.dataPath, row.title, row.detailsView, row.cardType)
                        requireActivity().startActivity(intent)
                    } catch (e: Exception) {

                    }
                }

                v?.visibility = if (!row?.buttonTitle.isNullOrBlank()) View.VISIBLE else View.GONE

                rr?.visibility = if (rvItems.adapter?.itemCount != 0) View.VISIBLE else View.GONE
            } else {
                rr?.visibility = View.GONE
            }
            return rr
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
