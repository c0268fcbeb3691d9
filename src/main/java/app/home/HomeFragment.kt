/*
 * Renders a scrolling home page whose rows come from a server-driven config list observed through
 * HomeViewModel. Each row is built by the base class and added to linearContainer, tagged with its
 * config identifier. Banner injections and a shout-out observer are layered on top, and both are
 * filtered through a MapStats rules checker built from app version, user type, flags, shout-out
 * count and the user's listing count. Favourite toggles arrive over EventBus, are applied at once
 * to the listing adapters found by tag, and are rolled back if the API call fails. Top-level
 * private functions hold the observer and click callbacks and take the fragment as a parameter.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.RefreshScrollBinding

import app.featureflag.FeatureFlags

import app.pin.LoadingDialog

import app.repository.ListingRepository

import go.MapStats

import api2.ListingApi

import app.resources.AppBase as MApplication
import com.welsavo.R
import app.listing.ui.BusinessPackageAdapter
import app.listing.ui.FeaturedProjectAdapter
import app.listing.ui.ProjectListAdapter
import app.listing.ui.SingaporeHomeListingAdapter
import app.listing.ui.ServicePackageAdapter
import app.listing.ui.ShoutoutAdapter
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent
import com.welsavo.models.eventbus.ListingPromptActionClickEvent
import com.welsavo.models.eventbus.LocalTriggerActionEvent
import com.welsavo.models.eventbus.ShoutOutActionEvent
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.BannerInjection
import com.welsavo.models.pojo.BusinessPackage
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.ListingFavourite
import com.welsavo.models.pojo.ServicePackageGroup
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree
import com.welsavo.models.pojo.ShoutOut
import com.welsavo.models.realm.ListingFavRelRealm
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.SearchParams
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.view.JsonDynamicViewItem
import com.welsavo.models.view.ListingViewItem
import com.welsavo.models.view.ShoutoutViewItem
import com.welsavo.models.viewmodel.DynamicServicePackageGroupsViewModel
import com.welsavo.models.viewmodel.HomeViewModel
import com.welsavo.models.viewmodel.OMHServiceViewModel
import com.welsavo.models.viewmodel.ShoutOutsViewModel
import com.welsavo.ui.mainnavi.MainNewActivity
import com.welsavo.ui.mainnavi.home.HomepageServiceFragment
import com.welsavo.ui.mainnavi.shoutouts.ShoutoutDetailsActivity
import com.welsavo.ui.services.ServiceBusinessPackagesActivity
import com.welsavo.ui.services.ServiceWebViewActivity

import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.JsonFileStore
import util2.ModelMapper
import util2.SnackbarUtils

import io.realm.RealmResults

import java.lang.ref.WeakReference
import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.koin.android.ext.android.inject
import com.welsavo.ui.projectdetailspage.ProjectDetailsPageActivity

class HomeFragment : MainHomeBelowFoldFragment() {
    /**
     * Resolved lazily by Koin on first access. It is handed to every SingaporeHomeListingAdapter
     * built in createListingsAdapter.
     */
    val sharedViewPool: FeatureFlags by inject()
    /**
     * Non-null only between onCreateView and onDestroyView. Most callbacks below dereference it
     * with !!, so they depend on running while the view exists.
     */
    var binding: RefreshScrollBinding? = null
    var loadingHelper: LoadingDialog? = null
    /**
     * Holds the last toast shown by a result callback. Each callback cancels it before showing a
     * new one, so quick repeated results replace each other instead of queueing.
     */
    var toast: Toast? = null
    /**
     * True from onCreateView until the first onPause. onResume reads it to choose between a full
     * loadHomepage and only restoring favourite marks.
     */
    var isFirstLoad: Boolean = true
    /**
     * Lets only one favourite or unfavourite request run at a time. onListingFavouriteClicked sets
     * it, and onFavouriteResult or onUnfavouriteResult clears it. While it is true, further
     * favourite clicks are dropped.
     */
    var isFavouriteInProgress: Boolean = false

    var eventBus: EventBus? = null
    var cache: MutableMap<String, AndroidViewModel>? = HashMap()
    var homeViewModel: HomeViewModel? = null
    var servicesViewModel: OMHServiceViewModel? = null
    var shoutOutsViewModel: ShoutOutsViewModel? = null

    /**
     * Shows the refresh spinner, empties the row container and then (re)subscribes the services,
     * injections and config observers. Rows are rebuilt only when the config observer delivers a
     * result. Each observer is removed before it is observed again, because observing the same
     * LiveData again with viewLifecycleOwner would add a second observer and render every row
     * twice on each reload.
     */
    fun loadHomepage(){
        binding?.textView?.visibility = View.GONE
        binding?.swipeRefresh?.isRefreshing = true
        // Starting from an empty container means renderHomepageConfig rebuilds every row. Until it
        // does, clearFavouriteMarks and setListingFavourited find no tagged rows and change
        // nothing.
        binding?.linearContainer?.removeAllViews()

        try {
            // Services are fetched only when none are cached. A reload after a successful fetch
            // keeps the existing list and its observer.
            if (servicesViewModel?.servicesFlow?.value?.data == null) {
                servicesViewModel?.servicesFlow?.removeObservers(viewLifecycleOwner)
                servicesViewModel
                    ?.retrieveServicesFlow()?.observe(viewLifecycleOwner) {
                        onServicesUpdated(it)
                    }
            }

            // Supplies the version name and code that the rules checker reports through getLabels.
            val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            // The checker copies user type, flags, shout-out count and listing count in its init,
            // so every rule in this load sees the values from this moment. For example, if
            // shout-outs have not arrived yet, getMaxValue stays 0 for this load's rows even after
            // they arrive.
            val injectionRulesChecker = HomeInjectionRulesChecker(packageInfo, this)

            DebugLog.logError(TAG, "getHomePageStuff - initInjectionRulesChecker  " + injectionRulesChecker.getMaxValue())

            if (homeViewModel?.homepageInjections != null) {
                homeViewModel?.homepageInjections?.removeObservers(viewLifecycleOwner)
            }

            // The injections and config observers both receive the same checker instance, so rows
            // and banners are judged against identical numbers.
            homeViewModel?.retrieveHomepageInjections()?.observe(viewLifecycleOwner) {
                renderHomepageInjections(this, injectionRulesChecker, it)
            }

            if (homeViewModel?.homepageConfig != null) {
                homeViewModel!!.homepageConfig?.removeObservers(viewLifecycleOwner)
            }
            // Both this observer and the injections observer above are bound to
            // viewLifecycleOwner, so they stop firing when the view is destroyed.
            this.homeViewModel?.retrieveHomepageConfig()?.observe(viewLifecycleOwner) {
                renderHomepageConfig(this, injectionRulesChecker, it)
            }

        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * Inflates the binding, wires pull-to-refresh, resets per-view state, obtains the three view
     * models and logs a home_page analytics event. Loading does not start here; it is deferred to
     * onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = RefreshScrollBinding.inflate(this.layoutInflater, container, false)

        binding!!.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.swipe_refresh_primary),
            ContextCompat.getColor(requireContext(), R.color.swipe_refresh_secondary),
            ContextCompat.getColor(requireContext(), R.color.swipe_refresh_accent))
        // A pull routes through onSwipeRefresh to reloadIfVisible. The spinner is switched off
        // later, in renderHomepageConfig.
        binding!!.swipeRefresh.setOnRefreshListener {
            onSwipeRefresh(this)
        }
        this.loadingHelper = LoadingDialog(activity)
        // These resets make a recreated view behave like a first visit, so the next onResume
        // performs a full load.
        this.isFirstLoad = true
        this.isFavouriteInProgress = false
        this.eventBus = EventBus.getDefault()
        this.cache = HashMap()
        // ViewModelProvider only calls this factory when the fragment's store has no HomeViewModel
        // yet, so one instance survives configuration changes. The unchecked cast to T is valid
        // only because get asks for HomeViewModel::class.java. The country argument is the fixed
        // string "SGP".
        this.homeViewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return HomeViewModel(requireActivity().applicationContext as MApplication, "SGP") as T
                }
            }).get(
                HomeViewModel::class.java
            )
        // Built the same way as homeViewModel and scoped to this fragment. The factory's cast is
        // valid only for OMHServiceViewModel requests.
        this.servicesViewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return OMHServiceViewModel(
                        requireActivity().applicationContext as MApplication
                    ) as T
                }
            }).get(
                OMHServiceViewModel::class.java
            )
        // Scoped to the activity rather than the fragment, so the instance and its
        // mShoutOutInCountry data are shared with other screens of the same activity. It is null
        // if the fragment has no activity.
        this.shoutOutsViewModel = activity?.let {
            ViewModelProvider(
                it
            ).get(
                ShoutOutsViewModel::class.java
            )
        }

        try {
            val obj = JSONObject()
            // The login state is "guest" whenever the application has no token, and "logged_in"
            // otherwise. Analytics failures are only printed.
            obj.put("login_state", if (MApplication.getInstance()?.token == null) "guest" else "logged_in")
            obj.put("countryCode", "SGP")
            MApplication.getInstance()?.trackEvent("home_page", obj,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return this.binding!!.root
    }

    /**
     * Dropping the binding releases the view tree. Observers bound to viewLifecycleOwner are
     * removed by the lifecycle at this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Opens the details screen for a project tapped in a project row. A project without uid only
     * shows an error toast. The analytics step fails silently so that navigation still happens;
     * index and source describe where in which row the tap came from.
     */
    private fun openProjectDetails(project: ESProject, index: Int, source: String?) {
        if (project.uid == null) {
            Toast.makeText(activity, getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val obj = JSONObject()
            obj.put("project_id", project.uid)
            obj.put("projectName", project.resultTitle)
            obj.put("index", index)
            obj.put("source", source)
            obj.put("countryCode", AppPreferences.getInstance(MApplication.getInstance()).getString("spk_country"))
            MApplication.getInstance()?.trackEvent(
                "project_click", obj,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        } catch (e: Exception) {
        }
        startActivity(
            ProjectDetailsPageActivity.createIntent(
                requireContext(),
                project.uid
            )
        )
    }


    /**
     * Unregisters from the bus and clears isFirstLoad, so the next onResume only reapplies
     * favourites instead of rebuilding the page.
     */
    override fun onPause() {
        super.onPause()
        try {
            this.eventBus?.unregister(this)
            this.isFirstLoad = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Reloads only when the fragment is visible, attached, not being removed and has an activity.
     * After starting loadHomepage it also refreshes the child HomepageServiceFragment when that id
     * resolves to one.
     */
    fun reloadIfVisible() {
        try {
            if (isVisible && !isDetached && !isRemoving && activity != null) {
                this.loadHomepage()

                // The lookup is by view id, and the result is used only when it is a
                // HomepageServiceFragment.
                val fragmentByTag = this.childFragmentManager.findFragmentById(R.id.homepage_service_fragment)
                if (fragmentByTag is HomepageServiceFragment) {
                    fragmentByTag.refresh()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scrolls the nested scroll view back to the first row.
     */
    fun scrollToTop() {
        try {
            binding?.nestedScroll?.scrollTo(0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Each row view is tagged with its config identifier. Only rows holding a
     * SingaporeHomeListingAdapter in its rvItems list are changed.
     */
    fun clearFavouriteMarks() {
        try {
            if (homeViewModel?.homepageConfig?.value?.data != null) {
                // For each config item, the row view is looked up by its identifier tag, and only
                // the first view carrying that tag is found.
                val it = homeViewModel?.homepageConfig?.value?.data!!.iterator()
                while (it.hasNext()) {
                    val identifier = it.next().identifier


                    val findViewWithTag = binding!!.linearContainer.findViewWithTag<View?>(identifier)
                    if (findViewWithTag != null) {
                        val view = findViewWithTag.findViewById<View?>(R.id.rvItems)
                        if (view is RecyclerView && view.adapter is SingaporeHomeListingAdapter) {
                            val listingsAdapter = view.adapter as SingaporeHomeListingAdapter
                            val it2 = listingsAdapter.listings.iterator()
                            while (it2.hasNext()) {
                                val listingItem = it2.next()
                                listingItem.isFavourited = false
                                // The notify uses the position stored on the item, not its index
                                // in the list, so each item's position field must match its
                                // adapter position for the right row to redraw.
                                listingsAdapter.notifyItemChanged(listingItem.position)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks a listing as favourited or not in every listing row that shows it. Within one row it
     * stops at the first matching uid, but the outer loop keeps going, so a listing shown in two
     * rows is updated in both. A null listingUid matches the first item whose listingUid is null,
     * such as a placeholder built by toListingViewItems.
     */
    fun setListingFavourited(listingUid: String?, favourited: Boolean) {
        try {
            if (homeViewModel?.homepageConfig?.value?.data != null) {
                val it = homeViewModel?.homepageConfig?.value?.data!!.iterator()
                while (it.hasNext()) {
                    val identifier = it.next().identifier

                    val findViewWithTag = binding!!.linearContainer.findViewWithTag<View?>(identifier)
                    if (findViewWithTag != null) {

                        val view = findViewWithTag.findViewById<View?>(R.id.rvItems)
                        if (view is RecyclerView && view.adapter is SingaporeHomeListingAdapter) {
                            val listingsAdapter = view.adapter as SingaporeHomeListingAdapter
                            val it2 = listingsAdapter.listings.iterator()
                            while (true) {
                                if (!it2.hasNext()) {
                                    break
                                }

                                val listingItem = it2.next()
                                if (listingItem.listingUid == listingUid) {
                                    listingItem.isFavourited = favourited
                                    listingsAdapter.notifyItemChanged(listingItem.position)
                                    // This break leaves only the inner loop over one adapter.
                                    // Scanning continues with the next config row.
                                    break
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds favourite marks from the local repository: first every mark is cleared, then each
     * stored favourite is set again. The inner try keeps one failing entry from stopping the rest.
     * A missing application instance makes loginUserId!! throw, which the outer catch ignores.
     */
    fun restoreFavourites() {
        try {
            val isVisible = isVisible
            if (isVisible && !isDetached && !isRemoving && activity != null) {
                this.clearFavouriteMarks()
                val favourites = ListingRepository.getInstance().getFavourites(
                    MApplication.getInstance()?.loginUserId!!
                )
                if (favourites != null) {
                    val it = favourites.iterator()
                    while (it.hasNext()) {
                        try {
                            this.setListingFavourited(it.next().listing_uid, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Handles favourite taps from this fragment's adapters only; events carrying another tag, or
     * arriving while a request is running, are ignored. actionType 2 favourites and 3
     * unfavourites. The mark is changed before the request, and the result callback reverts it on
     * failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingFavouriteClicked(event: FavouriteListingActionClickEvent) {
        if (event.tag == TAG && !isFavouriteInProgress) {
            when (event.actionType) {
                2 -> {

                    isFavouriteInProgress = true
                    val favourite = ListingFavourite()
                    favourite.listing_uid = event.listingViewItem.listingUid

                    // Shown as favourited right away. onFavouriteResult sets it back to false if
                    // the server rejects the request.
                    setListingFavourited(event.listingViewItem.listingUid, true)
                    ListingApi.getInstance().favouriteListing(
                        WeakReference<Context>(activity),
                        event.listingViewItem
                            .listingParcelable
                            .toListing(),
                        favourite,
                        MApplication.getInstance()?.loginUserId.toString(),
                        MApplication.getInstance()?.token,
                        AppPreferences.getInstance(
                            activity
                        ).getString("spk_country"),
                        TAG
                    ) { baseResponse, passthroughRef ->
                        onFavouriteResult(this, event, baseResponse, passthroughRef)
                    }
                }
                3 -> {

                    isFavouriteInProgress = true
                    val favourite = ListingFavourite()
                    favourite.listing_uid = event.listingViewItem.listingUid
                    // user_id is filled only for a positive login id; otherwise the
                    // ListingFavourite keeps its default.
                    if (MApplication.getInstance()?.loginUserId != null && MApplication.getInstance()?.loginUserId!! > 0) {
                        favourite.user_id = MApplication.getInstance()?.loginUserId!!
                    }
                    // Shown as not favourited right away. onUnfavouriteResult restores the mark if
                    // the request fails.
                    setListingFavourited(event.listingViewItem.listingUid, false)

                    ListingApi.getInstance().unfavouriteListing(
                        WeakReference<Context>(activity),
                        event.listingViewItem.listingUid,
                        favourite, MApplication.getInstance()?.token,
                        AppPreferences.getInstance(activity).getString("spk_country"),
                        TAG
                    ) { baseResponse, passthroughRef ->
                        onUnfavouriteResult(this, event, baseResponse, passthroughRef)
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingPromptsClicked(event: ListingPromptActionClickEvent) {
        // Handles prompt taps from this fragment's adapters. promptType 1 opens a search, 2
        // posting, 3 bank rates and 4 calculators. All but the plain search go out as
        // LocalTriggerActionEvents addressed to MainNewActivity.TAG for that activity to handle.
        // Unknown or null types do nothing.
        if (event.tag == TAG) {
            val target = event.target
            when (target?.promptType) {
                1 -> {
                    // Prompts that carry their own filters are handed to the activity as a
                    // LOCAL_SEARCH event, and the user-type defaults below are skipped.
                    if (target.searchFilters != null) {

                        val event2 = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_SEARCH)
                        event2.filters = target.searchFilters
                        EventBus.getDefault().post(event2)

                        return
                    }

                    val params = SearchParams()
                    val userType = MApplication.getInstance()?.refreshUser()?.user?.userType

                    // The listing types are chosen by user type. For example, userType 4 or 3
                    // gives [2, 3], while any other value, including null when no user is loaded,
                    // gives [1].
                    if (userType == 4) {
                        params.listingTypes = arrayListOf(
                            2, 3
                        )
                    } else if (userType == 3) {
                        params.listingTypes = arrayListOf(
                            2, 3
                        )
                    } else {
                        params.listingTypes = arrayListOf(
                            1
                        )
                    }
                    // The host activity must be MainNewActivity; otherwise this cast throws, and
                    // no try catches it here.
                    params.zoom = "20"

                    (this.activity as MainNewActivity)
                        .openSearchSuggestions(params)



                }
                2 -> {

                    // The prompt's extras are forwarded unchanged so the posting flow can use
                    // them.
                    val event4 = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_POST_LISTING)
                    event4.extras = target.extras
                    EventBus.getDefault().post(event4)



                }
                3 -> {
                    val event5 = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_MORTGAGE_BANK_RATES)
                    EventBus.getDefault().post(event5)
                }
                4 -> {

                    val event3 = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_CALCULATOR_SERVICES)
                    EventBus.getDefault().post(event3)
                }
            }
        }
    }

    /**
     * Registers for events, then either performs the first full load or only restores favourites.
     * Finally it reattaches the shout-out observer on every resume.
     */
    override fun onResume() {
        super.onResume()

        // If eventBus is null, the comparison is null == false, which is false, so registration is
        // skipped rather than throwing.
        if (eventBus?.isRegistered(this) == false) {
            this.eventBus!!.register(this)
        }
        try {
            if (this.isFirstLoad) {
                this.loadHomepage()
            } else {
                this.restoreFavourites()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // render shout-outs after packageInfo known
        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        // Removing first keeps exactly one shout-out observer across repeated resumes. This
        // observer uses the fragment itself as owner, not viewLifecycleOwner.
        this.shoutOutsViewModel?.mShoutOutInCountry?.removeObservers(this)
        this.shoutOutsViewModel?.mShoutOutInCountry?.observe(this,
            Observer(fun(it: List<ShoutOut>?) {
                // Each emission rebuilds the banner injections with that shout-out list's size
                // (see renderShoutOuts).
                renderShoutOuts(this, packageInfo, it)
            }))
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Only actionType 1 is handled: it logs a view_shoutout event and opens
     * ShoutoutDetailsActivity with the uid, the shout-out object and its summary text.
     */
    fun onShoutOutActionEvent(event: ShoutOutActionEvent) {
        try {
            if (event.actionType == 1) {
                try {
                    val obj = JSONObject()
                    obj.put("shoutout_id", event.target._id)
                    obj.put("countryCode", "SGP")
                    MApplication.getInstance()?.trackEvent(
                        "view_shoutout", obj,
                        MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val intent: Intent =
                    Intent(activity, ShoutoutDetailsActivity::class.java)
                intent.putExtra(
                    "intent_xtra_shout_out_id",
                    event.target._uid
                )
                intent.putExtra(
                    "intent_xtra_shout_out",
                    event.target
                )
                intent.putExtra(
                    "intent_xtra_shoutout_summary_text",
                    event.summary
                )
                // Started through the activity, so the result for request code 147 is delivered to
                // the activity's onActivityResult rather than to this fragment's.
                requireActivity().startActivityForResult(intent, 147)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a business-package row. Taps go to onBusinessPackageClicked together with the view
     * model the base class supplied for this row.
     */
    override fun createBusinessPackagesAdapter(
        businessPackages: List<BusinessPackage>,
        rowDetails: JsonDynamicList,
        viewModel: DynamicServicePackageGroupsViewModel
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        val adapter = BusinessPackageAdapter(activity, businessPackages)
        adapter.setOnItemClickListener { view, item ->
            onBusinessPackageClicked(this, viewModel, view, item)
        }
        return adapter
    }

    /**
     * Builds a listing row, truncated to rowDetails.numberItems when that is positive. For
     * example, 10 listings with numberItems 4 keep the first 4, and numberItems 0 keeps all 10.
     * Truncation happens after conversion, so placeholders count toward the limit. Taps are logged
     * with the row identifier.
     */
    override fun createListingsAdapter(
        listings: List<Listing>,
        rowDetails: JsonDynamicList
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        var viewList: ArrayList<ListingViewItem> = toListingViewItems(listings)
        try {
            rowDetails.numberItems

            if (rowDetails.numberItems > 0 && viewList.size > rowDetails.numberItems) {
                viewList = ArrayList(viewList.subList(0, rowDetails.numberItems))
            }
        } catch (e: Exception) {
        }

        return SingaporeHomeListingAdapter(
            activity,
            viewList,
            TAG,
            sharedViewPool
        ) { item -> trackListingClick(rowDetails, item) }
    }

    /**
     * Picks the featured adapter for cardType "projectCard_2" and the default list adapter
     * otherwise. Both apply the same numberItems cap; for example, numberItems 3 with 8 projects
     * keeps 3. A tap passes rowDetails.identifier as the analytics source, so it must be non-null
     * when clicked or the !! throws.
     */
    override fun createProjectsAdapter(
        projects: List<ESProject>,
        rowDetails: JsonDynamicList
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        var adapterObj: ListAdapter<out ESProject?, RecyclerView.ViewHolder>
        if (rowDetails.cardType == "projectCard_2") {
            adapterObj = FeaturedProjectAdapter(
                projects.take(if (rowDetails.numberItems > 0) rowDetails.numberItems else projects.size).toMutableList<ESProject?>(),
                requireContext(),
                object : FeaturedProjectAdapter.OnProjectClickListener {
                    override fun onProjectClicked(item: ESProject, position: Int) {
                        openProjectDetails(item, position, rowDetails.identifier!!)
                    }
                })
        } else {
            adapterObj = ProjectListAdapter(
                projects.take(if (rowDetails.numberItems > 0) rowDetails.numberItems else projects.size),
                requireContext(),
                ProjectListAdapter.DESIGN_DEFAULT,
                object : ProjectListAdapter.OnProjectClickListener {
                    override fun onItemClick(item: ESProject, position: Int) {
                        openProjectDetails(item, position, rowDetails.identifier!!)
                    }
                })
        }
        return adapterObj
    }

    /**
     * A linear scan of the user's stored favourites by listing uid. A null result set counts as no
     * favourites.
     */
    fun isFavourited(favourites: RealmResults<ListingFavRelRealm>?, listing_uid: String): Boolean {
        if (favourites == null) {
            return false
        }
        for (favourite in favourites) {
            if (listing_uid == favourite.listing_uid) {
                return true
            }
        }
        return false
    }

    /**
     * Builds a service-group row whose taps are dispatched by item type in
     * onServicePackageGroupClicked.
     */
    override fun createPackageGroupsAdapter(
        services: List<ServicePackageGroup>,
        rowDetails: JsonDynamicList
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        val adapter = ServicePackageAdapter(activity, services)
        adapter.setClickListener { view, item ->
            onServicePackageGroupClicked(this, view, item)
        }
        return adapter
    }

    /**
     * Converts listings to view items, reading the user's favourites once up front. Favourites are
     * looked up only when loginUserId is not -1, and any repository failure leaves them null so
     * nothing is marked. Listings with _id -1 become placeholders with no uid and isLoaded left at
     * its default. A listing whose mapping throws is dropped silently.
     */
    fun toListingViewItems(listings: List<Listing>?): ArrayList<ListingViewItem> {
        val list = ArrayList<ListingViewItem>()
        var results: RealmResults<ListingFavRelRealm>?
        try {
            results = if (MApplication.getInstance()?.loginUserId != -1L) {
                ListingRepository.getInstance().getFavourites(MApplication.getInstance()?.loginUserId!!)
            } else {
                null
            }
        } catch (e: Exception) {
            results = null
        }
        if (listings != null) {
            for (listing in listings) {
                try {
                    val item: ListingViewItem
                    if (listing._id == -1L) {
                        item = ListingViewItem()
                        item.listingId = -1L
                        item.listingUid = null
                    } else {
                        // own listings and guests are treated alike by the view item
                        val isOwnerOrGuest = MApplication.getInstance()?.loginUserId == listing.user_id ||
                                MApplication.getInstance()?.loginUserId == -1L
                        // The mapper must return a non-null item; if it returns null, the !!
                        // throws and the listing is skipped by the surrounding catch.
                        item = ModelMapper.toListingViewItem(
                            listing,
                            isOwnerOrGuest,
                            isFavourited(results, listing._uid ?: "")
                        )!!
                        item.isLoaded = true
                    }
                    list.add(item)
                } catch (e: Exception) {
                }
            }
        }
        return list
    }

    /**
     * Builds a shout-out row with the same numberItems cap as the listing rows, applied after
     * conversion.
     */
    override fun createShoutoutsAdapter(
        shoutouts: List<ShoutOut>,
        rowDetails: JsonDynamicList
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        var viewList: ArrayList<ShoutoutViewItem> = toShoutoutViewItems(shoutouts)
        try {
            rowDetails.numberItems

            if (rowDetails.numberItems > 0 && viewList.size > rowDetails.numberItems) {
                viewList = ArrayList(viewList.subList(0, rowDetails.numberItems))
            }
        } catch (e: Exception) {
        }

        return ShoutoutAdapter(
            activity,
            viewList,
            -1L
        )

    }

    /**
     * Converts shout-outs to view items. A code-to-country map is built from the "countries" array
     * of the stored country config and used to compose summary text. Malformed entries are
     * skipped, and a missing config leaves the map empty without blocking the items. Placeholders
     * have _id -1 and stay unloaded.
     */
    fun toShoutoutViewItems(shoutouts: List<ShoutOut>?): ArrayList<ShoutoutViewItem> {
        val list = ArrayList<ShoutoutViewItem>()
        if (shoutouts != null) {
            val countries = HashMap<String, JSONObject>()
            try {
                val config = JsonFileStore.loadCountryConfig(requireContext())!!
                val jsonArray = config.getJSONArray("countries")
                if (jsonArray != null) {
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        try {
                            val jsonObject = jsonArray.getJSONObject(i)
                            countries[jsonObject.getString("code")] = jsonObject
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The current time in milliseconds is read once, so every shout-out in this batch is
            // judged expired against the same instant.
            val time = Calendar.getInstance().time.time
            for (shoutOut in shoutouts) {
                try {
                    val item: ShoutoutViewItem
                    if (shoutOut._id == -1L) {
                        item = ShoutoutViewItem()
                        item.owner_id = -1L
                        item.isLoaded = false
                    } else {
                        item = ShoutoutViewItem()
                        item.isLoaded = true
                        item.shoutOut = shoutOut
                        item.shoutoutViewType = 5
                        item.owner_id = shoutOut.user_id
                        if (shoutOut.user != null) {
                            item.ownerProfileName = shoutOut.user?.firstName
                            item.ownerProfileUrl = shoutOut.user?.profileUrl
                        }
                        item.summaryText = AppHelper.buildShoutOutDescription(activity, shoutOut, countries)
                        // expiredAt is compared directly with that millisecond clock value; an
                        // item is expired when its expiredAt is smaller than now.
                        item.isExpired = shoutOut.expiredAt < time
                    }
                    list.add(item)
                } catch (e: Exception) {
                }
            }
        }
        return list
    }


    companion object {
        @JvmField
        val TAG: String = HomeFragment::class.java.simpleName
        /**
         * Logs a discovery_click_listing event with the row identifier as category and the listing
         * uid. Failures are only printed.
         */
        private fun trackListingClick(rowDetails: JsonDynamicList, item: ListingViewItem) {
            try {
                val obj = JSONObject()
                obj.put("category", rowDetails.identifier)
                obj.put("listing_id", item.listingUid)
                obj.put("countryCode", "SGP")
                MApplication.getInstance()?.trackEvent("discovery_click_listing", obj, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Exposes rule inputs through the MapStats interface for AppHelper.evaluateRules and
     * addBannerInjections. getMinValue returns the user's listing count for "SGP", getMaxValue the
     * shout-out count, getLabels the version name and code, getStepCount the user flags, and
     * getCurrentValue the user type. All values are copied at construction; user type and flags
     * fall back to -1 without a user, and shout-outs to 0.
     */
    class HomeInjectionRulesChecker(packageInfo: PackageInfo, fragment: HomeFragment): MapStats {
        private var versionInfo: Pair<String, Int> = Pair(packageInfo.versionName, packageInfo.versionCode)
        private var userType: Int = -1
        private var flags: Int  = -1
        private var shoutOutCount: Int  = 0
        private var spkCount: Int  = 0
        init {
            userType  = MApplication.getInstance()?.refreshUser()?.user?.userType ?: -1
            flags = MApplication.getInstance()?.refreshUser()?.user?.flags ?: -1
            shoutOutCount =  fragment.shoutOutsViewModel?.mShoutOutInCountry?.value?.size ?: 0
            // loginUserId!! throws when the application instance is null, and the exception
            // escapes from construction into loadHomepage's catch, so that load wires no
            // observers.
            spkCount = ListingRepository.getInstance().getUserListingsByCountry(MApplication.getInstance()?.loginUserId!!, "SGP").size
        }

        override  fun getMinValue(): Int {
            return spkCount
        }

        override  fun getMaxValue(): Int {
            return shoutOutCount
        }

        override  fun getLabels(): Pair<String, Int> {
            return versionInfo
        }

        override  fun getStepCount(): Int {
            return flags
        }

        override  fun getCurrentValue(): Int {
            return userType
        }
    }

}

private fun onServicesUpdated(resource: Resource<*>?) {
    // Observed only so that the services are loaded; nothing to render here.
}

/**
 * While injections load, existing banners are removed. On success, banners are added only if rows
 * already exist. If config arrives later, renderHomepageConfig adds the banners after building the
 * rows, so either arrival order ends with banners placed among rows.
 */
private fun renderHomepageInjections(fragment: HomeFragment, injectionRulesChecker: HomeFragment.HomeInjectionRulesChecker, homepageInjections: Resource<List<BannerInjection>>?) {
    if (homepageInjections?.status == Status.LOADING) {
        fragment.removeInjectedViews(fragment.binding!!.linearContainer)
    } else if (homepageInjections != null && homepageInjections.status == Status.SUCCESS && homepageInjections.data != null) {
        if (fragment.binding!!.linearContainer.childCount > 0) {
            val injections = homepageInjections.data
            fragment.addBannerInjections(fragment.binding!!.linearContainer, injections!!, injectionRulesChecker)
        }
    }

}


/**
 * Ignores LOADING. Any other state, including a null resource, removes banners and stops the
 * spinner. On success, each JsonDynamicList item whose rules pass is built and added or replaced
 * by identifier, then banners are re-added from the current injections value. Otherwise a snackbar
 * shows the server message, or the default text when none exists; for example, a null resource
 * takes the default message. Items of other types are skipped.
 */
private fun renderHomepageConfig(fragment: HomeFragment, injectionRulesChecker: HomeFragment.HomeInjectionRulesChecker, homepageConfig: Resource<List<JsonDynamicViewItem>>?) {
    try {
        if (homepageConfig?.status != Status.LOADING) {
            fragment.removeInjectedViews(fragment.binding!!.linearContainer)

            fragment.binding!!.swipeRefresh?.isRefreshing = false
            if (homepageConfig != null && homepageConfig.status == Status.SUCCESS && homepageConfig.data != null) {
               val list = homepageConfig.data!!
                for (item in list) {
                    // A per-item try keeps one failing row from stopping the rows after it.
                    try {
                        val jsonDynamicRowView: View? = if (item is JsonDynamicList && AppHelper.evaluateRules(
                                item.rules,
                                injectionRulesChecker
                            )
                        ) {
                            fragment.buildDynamicRow(
                                item,
                                fragment.servicesViewModel,
                                fragment.binding!!.linearContainer
                            )
                        } else {
                            null
                        }

                        if (jsonDynamicRowView != null) {
                            fragment.addOrReplaceView(
                                fragment.binding!!.linearContainer,
                                fragment.binding!!.swipeRefresh,
                                jsonDynamicRowView,
                                item.identifier
                            )
                        }
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                }
                if (fragment.homeViewModel?.homepageInjections?.value?.data != null) {
                    fragment.addBannerInjections(
                        fragment.binding!!.linearContainer,
                        fragment.homeViewModel?.homepageInjections?.value?.data!!,
                        injectionRulesChecker
                    )
                }

            } else {
                if (homepageConfig?.errorMessage != null) {
                    SnackbarUtils.showSnackbar(fragment.binding!!.linearContainer, homepageConfig.errorMessage, null, -1)
                } else {
                    SnackbarUtils.showSnackbar(fragment.binding!!.linearContainer, fragment.resources.getString(R.string.error_loading_homepage), null, -1)
                }
            }
            // The empty-state text is shown only when no row or banner is left in the container.
            if (fragment.binding!!.linearContainer.childCount == 0) {
                fragment.binding!!.textView.visibility = View.VISIBLE
            } else {
                fragment.binding!!.textView.visibility = View.GONE
            }
        }
    } catch (e1: Exception) {
        e1.printStackTrace()
    }
}

/**
 * Dispatches service-group taps by type. "packageGroup" looks up the full tree with the same _id
 * in the cached services and opens it. The three inj types log analytics and post a
 * LocalTriggerActionEvent for MainNewActivity. Any other type does nothing, and the outer catch
 * swallows all errors.
 */
private fun onServicePackageGroupClicked(fragment: HomeFragment, view: View, item: ServicePackageGroup) {
    try {
        if (item.type == "packageGroup") {
            // If no services are cached yet, the snackbar below is shown. If services exist but
            // none matches the _id, the method returns silently.
            val dataOfResource = fragment.servicesViewModel?.servicesFlow?.value?.data
            if (dataOfResource != null) {
                var servicesCompleteTree: ServicePackageGroupCompleteTree? = null
                val it = dataOfResource.iterator()
                while (true) {
                    if (it.hasNext()) {
                        val next = it.next()
                        if (next._id == item._id) {
                            servicesCompleteTree = next
                            break
                        }
                    } else {
                        break
                    }
                }
                if (servicesCompleteTree == null) {
                    return
                }
                val intent = AppHelper.createServiceIntent(
                    fragment.activity,
                    111, servicesCompleteTree
                )
                if (intent != null) {
                    try {
                        val obj = JSONObject()
                        obj.put("packagegroup_id", item._id)
                        obj.put("countryCode", "SGP")
                        MApplication.getInstance()?.trackEvent(
                            "discovery_select_service", obj,
                            MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The request code is read back from the intent that createServiceIntent
                    // built. When the extra is absent it is -1, and Android then starts the
                    // activity without delivering a result.
                    fragment.startActivityForResult(intent, intent.getIntExtra("intent_request_code", -1))

                }
                return
            }
            SnackbarUtils.showSnackbar(
                fragment.binding!!.linearContainer,
                fragment.getString(R.string.error_services_unavailable), null, -1
            )
        } else if (item.type == "injCalculator") {
            try {
                val obj3 = JSONObject()
                obj3.put("packagegroup_id", "injCalculator")
                obj3.put("countryCode", "SGP")
                MApplication.getInstance()?.trackEvent(
                    "discovery_select_service", obj3,
                    MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                )
            } catch (e22: Exception) {
            }


            val event2 = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_CALCULATOR_SERVICES)
            fragment.eventBus?.post(event2)



        } else if (item.type == "injBankLoans") {
            try {
                val obj2 = JSONObject()
                obj2.put("packagegroup_id", "injBankLoans")
                obj2.put("countryCode", "SGP")
                MApplication.getInstance()?.trackEvent(
                    "discovery_select_service", obj2,
                    MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                )
            } catch (e23: Exception) {
            }

            val event4 = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_MORTGAGE_BANK_RATES)
            fragment.eventBus?.post(event4)


        } else if (item.type == "injValuation") {
            try {
                val obj22 = JSONObject()
                obj22.put("packagegroup_id", "injValuation")
                obj22.put("countryCode", "SGP")
                MApplication.getInstance()?.trackEvent(
                    "discovery_select_service", obj22,
                    MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                )
            } catch (e232: Exception) {
            }

            val event5 = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_VALUATION)
            fragment.eventBus?.post(event5)
        }
    } catch (e233: Exception) {
    }
}

/**
 * Delegates to reloadIfVisible; the spinner is stopped later by renderHomepageConfig.
 */
private fun onSwipeRefresh(fragment: HomeFragment) {
    fragment.reloadIfVisible()

}

/**
 * Finishes an unfavourite request. On failure it shows the server message and restores the
 * favourite mark that was removed before the call; on success it shows a confirmation. In both
 * cases the in-progress guard is cleared so the next tap is accepted.
 */
private fun onUnfavouriteResult(
    fragment: HomeFragment,
    event: FavouriteListingActionClickEvent,
    baseResponse: BaseResponse,
    passthroughRef: String?
) {
    if (!baseResponse.isSuccessful) {
        fragment.toast?.cancel()
        fragment.toast = Toast.makeText(fragment.activity, baseResponse._message, Toast.LENGTH_SHORT)
        fragment.toast?.show()

        fragment.setListingFavourited(event.listingViewItem.listingUid, true)
    } else {
        fragment.toast?.cancel()
        fragment.toast = Toast.makeText(fragment.activity, fragment.context?.getString(R.string.listing_unfavourited), Toast.LENGTH_SHORT)
        fragment.toast?.show()
    }
    fragment.isFavouriteInProgress = false
}

/**
 * Mirrors onUnfavouriteResult for favouriting: on failure the mark set before the call is removed
 * again. The guard is cleared on either outcome.
 */
private fun onFavouriteResult(
    fragment: HomeFragment,
    event: FavouriteListingActionClickEvent,
    baseResponse2: BaseResponse,
    passthroughRef2: String?
) {
    if (!baseResponse2.isSuccessful) {
        fragment.toast?.cancel()
        fragment.toast = Toast.makeText(fragment.activity, baseResponse2._message, Toast.LENGTH_SHORT)
        fragment.toast?.show()

        fragment.setListingFavourited(event.listingViewItem.listingUid, false)
    } else {
        fragment.toast?.cancel()
        fragment.toast = Toast.makeText(fragment.activity, fragment.context?.getString(R.string.listing_favourited), Toast.LENGTH_SHORT)
        fragment.toast?.show()
    }
    fragment.isFavouriteInProgress = false
}

/**
 * Rebuilds only the banner injections when shout-outs change; config rows keep the rules verdict
 * from their load. A fresh MapStats is built per call with the same mapping as
 * HomeInjectionRulesChecker, except that the shout-out count comes from the list just delivered,
 * so count-based rules are re-evaluated. For example, 3 shout-outs make getMaxValue return 3.
 */
private fun renderShoutOuts(
    fragment: HomeFragment,
    packageInfo: PackageInfo,
    shoutOuts: List<ShoutOut>?
) {
    fragment.removeInjectedViews(fragment.binding!!.linearContainer)
    if (fragment.homeViewModel?.homepageInjections?.value?.data != null) {

        fragment.addBannerInjections(
            fragment.binding!!.linearContainer,
            fragment.homeViewModel?.homepageInjections?.value?.data!!,
            object : MapStats{
                private val versionInfo: Pair<String, Int> = Pair(packageInfo.versionName, packageInfo.versionCode)
                private val userType: Int = MApplication.getInstance()?.refreshUser()?.user?.userType ?: -1
                private val flags: Int = MApplication.getInstance()?.refreshUser()?.user?.flags ?: -1
                private val shoutOutCount: Int = shoutOuts?.size ?: 0
                private val spkCount: Int = ListingRepository.getInstance().getUserListingsByCountry(MApplication.getInstance()?.loginUserId!!, "SGP").size

                override fun getMinValue(): Int {
                    return spkCount
                }

                override fun getMaxValue(): Int {
                    return shoutOutCount
                }

                override fun getLabels(): Pair<String, Int> {
                    return versionInfo
                }

                override fun getStepCount(): Int {
                    return flags
                }

                override fun getCurrentValue(): Int {
                    return userType
                }
            })

    }
}

/**
 * A package with a non-blank webUrl opens directly in the web view. Otherwise its packages are
 * fetched by _uid and observed with the fragment as owner, and the outcome decides the screen. A
 * null _uid makes !! throw, and the catch ignores it, so nothing opens.
 */
private fun onBusinessPackageClicked(
    fragment: HomeFragment,
    viewModel: DynamicServicePackageGroupsViewModel,
    view: View,
    item: BusinessPackage
) {
    try {
        if (!item.webUrl.isNullOrBlank()) {
            val intent = Intent(fragment.activity, ServiceWebViewActivity::class.java)
            intent.putExtra("intent_xtra_business_package", item as Parcelable)
            fragment.startActivity(intent)
            return
        }
        viewModel.getBusinessPackagesWithUID(item._uid!!)?.observe(fragment) { resource -> onBusinessPackagesLoaded(fragment, item, resource) }
    } catch (e: Exception) {
    }
}

/**
 * Ignores LOADING. An ERROR shows a toast but still uses any data present. A non-empty list logs
 * analytics and then opens a screen: exactly one package whose packagesCount is 0 or null opens
 * that package in the web view; anything else opens the package list. For example, one package
 * with count 3 opens the list, and so do two packages. An empty or null list opens nothing.
 */
private fun onBusinessPackagesLoaded(
    fragment: HomeFragment,
    item: BusinessPackage,
    it: Resource<List<BusinessPackage>?>?
) {
    try {
        if (it?.status != Status.LOADING) {

            if (it?.status == Status.ERROR) {
                fragment.toast?.cancel()
                fragment.toast = Toast.makeText(fragment.activity, fragment.context?.getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT)
                fragment.toast?.show()

            }

            val list2 = it?.data
            if (list2 != null && !list2.isEmpty()) {
                try {
                    val obj = JSONObject()
                    obj.put("packagegroup_id", item._uid!!)
                    obj.put("countryCode", "SGP")
                    MApplication.getInstance()?.trackEvent(
                        "discovery_select_service", obj,
                        MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                    )
                } catch (e: Exception) {
                }
                if (!(it!!.data!!.size == 1 && (it.data!![0]?.packagesCount ?: 0) == 0)) {

                    val intent = Intent(fragment.activity, ServiceBusinessPackagesActivity::class.java)
                    intent.putExtra("intent_xtra_business_package", item as Parcelable)
                    intent.putExtra("intent_xtra_business_packages", ArrayList(list2))
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent(fragment.activity, ServiceWebViewActivity::class.java)
                    intent.putExtra("intent_xtra_business_package", it.data!![0] as Parcelable)
                    fragment.startActivity(intent)
                }
            }
        }
    } catch (e2: Exception) {
    }
}
