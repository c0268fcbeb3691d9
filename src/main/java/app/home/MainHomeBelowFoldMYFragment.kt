/*
 * Drives the Malaysia home screen below the fold. onCreateView sets up the swipe refresh, the view
 * models and a home_page event. onResume registers for EventBus events, then either runs
 * loadHomePageData or only restores favourite marks when the view was shown before;
 * loadHomePageData fetches services and banner injections, and 250 ms later the homepage config
 * that HomeInjectionObserver turns into rows. The create*Adapter overrides supply each dynamic
 * row's adapter and wire its clicks to the screens they open. Favourite toggles update cards at
 * once and are reverted when the server rejects them, with favouriteBusy allowing one request at a
 * time.
 */
package app.home

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent
import com.welsavo.models.eventbus.ListingPromptActionClickEvent
import com.welsavo.models.eventbus.LocalTriggerActionEvent
import com.welsavo.models.eventbus.ShoutOutActionEvent
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.BusinessPackage
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.ListingFavourite
import com.welsavo.models.pojo.ServicePackageGroup
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree
import com.welsavo.models.pojo.ShoutOut
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.SearchParams
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.view.ListingPromptViewItem
import com.welsavo.models.view.ListingViewItem
import com.welsavo.models.view.ShoutoutViewItem
import com.welsavo.models.viewmodel.DynamicServicePackageGroupsViewModel
import com.welsavo.models.viewmodel.HomeMYViewModel
import com.welsavo.models.viewmodel.OMHServiceViewModel
import com.welsavo.models.viewmodel.ShoutOutsViewModel
import com.welsavo.ui.mainnavi.MainNewActivity
import com.welsavo.ui.mainnavi.home.HomepageServiceFragment
import com.welsavo.ui.mainnavi.shoutouts.ShoutoutDetailsActivity
import com.welsavo.ui.services.ServiceBusinessPackagesActivity
import com.welsavo.ui.services.ServiceWebViewActivity
import app.binding.SwipeScrollBinding
import app.listing.ui.BusinessPackageAdapter
import app.listing.ui.FeaturedProjectAdapter
import app.listing.ui.ProjectListAdapter
import app.listing.ui.MalaysiaHomeListingAdapter
import app.listing.ui.ServicePackageAdapter
import app.listing.ui.ShoutoutAdapter
import app.resources.AppBase as MApplication
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.StringRes
import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.JsonFileStore
import util2.ModelMapper
import util2.SnackbarUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import com.welsavo.ui.projectdetailspage.ProjectDetailsPageActivity

class MainHomeBelowFoldMYFragment : MainHomeBelowFoldFragment() {
    /**
     * One shared toast, cancelled before each new one so messages replace each other instead of
     * queueing.
     */
    private var toast: Toast? = null
    /**
     * Non-null only between onCreateView and onDestroyView; HomeInjectionObserver and the row
     * helpers reach the views through it.
     */
    var binding: SwipeScrollBinding? = null
    /**
     * True after a fresh view is created and false after any pause, so onResume chooses between a
     * full reload and only restoring favourite marks.
     */
    private var shouldReload = true
    /**
     * Set when a favourite or unfavourite request starts and cleared on its first non-LOADING
     * result; favourite events arriving in between are dropped.
     */
    private var favouriteBusy = false

    private var eventBus: EventBus? = null
    /**
     * Scoped to this fragment; its homepageInjections LiveData is read by the injections observer,
     * HomeInjectionObserver and onShoutOutsLoaded.
     */
    var homeViewModel: HomeMYViewModel? = null
    /**
     * Its servicesFlow is loaded on demand in loadHomePageData and searched by _id in
     * openServiceGroup.
     */
    var servicesViewModel: OMHServiceViewModel? = null

    var shoutOutsViewModel: ShoutOutsViewModel? = null

    /**
     * Runs for each new view, so shouldReload and favouriteBusy are reset here and the next
     * onResume does a full load.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwipeScrollBinding.inflate(layoutInflater, container, false)
        binding!!.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), ColorRes.refresh_color_primary),
            ContextCompat.getColor(requireContext(), ColorRes.refresh_color_secondary),
            ContextCompat.getColor(requireContext(), ColorRes.refresh_color_tertiary))

        binding!!.swipeRefresh.setOnRefreshListener { onRefresh() }

        shouldReload = true

        favouriteBusy = false
        eventBus = EventBus.getDefault()
        // Custom factories are needed because both view models take constructor arguments: the
        // application context cast to the app class and, for services, the fixed MYS country.
        homeViewModel = ViewModelProvider(this, object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                HomeMYViewModel(requireActivity().applicationContext as MApplication) as T
        }).get(HomeMYViewModel::class.java)
        servicesViewModel = ViewModelProvider(this, object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                OMHServiceViewModel(requireActivity().applicationContext as MApplication, "MYS") as T
        }).get(OMHServiceViewModel::class.java)
        // Scoped to the activity rather than the fragment, so the shout-out list is shared with
        // anything else that uses the activity's provider.
        shoutOutsViewModel = activity?.let { ViewModelProvider(it).get(ShoutOutsViewModel::class.java) }

        try {
            val obj = JSONObject()
            // A null token is reported as guest, anything else as logged_in.
            obj.put("login_state", if (MApplication.instance?.token == null) "guest" else "logged_in")
            obj.put("countryCode", "MYS")
            MApplication.instance?.trackEvent("home_page", obj, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
        } catch (ignore: java.lang.Exception) {
            ignore.printStackTrace()
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held; any later caller sees
        // null.
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingFavouriteClicked(event: FavouriteListingActionClickEvent) {
        // Only events carrying this fragment's TAG, the value createListingsAdapter hands to its
        // adapters, are handled.
        if (event.tag == null || event.tag != TAG) return
        // Taps that arrive while a request is pending are dropped, not queued.
        if (favouriteBusy) return

        val actionType = event.actionType
        // actionType 2 takes the favourite path and 3 the unfavourite path; any other value does
        // nothing.
        if (actionType != null && actionType == 2) {
            favouriteBusy = true
            val favouriteListing = ListingFavourite()
            favouriteListing.listing_uid = event.listingViewItem.listingUid
            favouriteListing.user_id = MApplication.instance?.loginUserId!!

            // The card is marked before the server answers; onFavouriteResult unmarks it if the
            // response body reports failure.
            setListingFavourited(event.listingViewItem.listingUid, true)

            homeViewModel?.let {
                // The result is observed with the fragment as owner, and onFavouriteResult
                // receives every emission, including LOADING.
                it.favouriteListing(event.listingViewItem.listingParcelable.toListing())
                    ?.observe(this) { resource -> onFavouriteResult(event, resource) }
            }
        } else if (actionType != null && actionType == 3) {
            favouriteBusy = true
            val favouriteListing = ListingFavourite()
            favouriteListing.listing_uid = event.listingViewItem.listingUid
            favouriteListing.user_id = MApplication.instance?.loginUserId!!

            // The same optimistic update in reverse; onUnfavouriteResult marks the card again if
            // the server refuses.
            setListingFavourited(event.listingViewItem.listingUid, false)

            homeViewModel?.let {
                it.unfavouriteListing(event.listingViewItem.listingUid)
                    ?.observe(this) { resource -> onUnfavouriteResult(event, resource) }
            }
        }
    }

    /**
     * Worked case: status SUCCESS with a body whose isSuccessful is false sets handled, shows the
     * server message and unmarks the card; with both flags true, the added-to-favourites toast
     * shows instead. LOADING emissions change nothing and leave favouriteBusy set.
     */
    private fun onFavouriteResult(event: FavouriteListingActionClickEvent, resource: Resource<*>?) {
        var handled = false

        if (resource?.status != Status.LOADING) {
            val isSuccess1 = resource?.status?.isSuccessful == true
            // Both the Resource status and the BaseResponse body must report success for the
            // request to count as done.
            val isSuccess2 = (resource?.data as BaseResponse?)?.isSuccessful == true

            if (!(isSuccess1 && isSuccess2)) {
                handled = true

                if (!isSuccess2) {
                    if (toast != null) toast!!.cancel()
                    toast = Toast.makeText(activity, (resource?.data as BaseResponse?)?.get_message(), Toast.LENGTH_SHORT)
                    toast?.show()
                    setListingFavourited(event.listingViewItem.listingUid, false)
                }
            }
        }

        if (!handled && resource?.status == Status.SUCCESS
        ) {
            if (toast != null) toast!!.cancel()
            toast = Toast.makeText(activity, context?.getString(StringRes.listing_added_to_favourites), Toast.LENGTH_SHORT)
            toast?.show()
        }

        // Clearing the flag only on a settled status keeps further taps blocked until the request
        // ends.
        if (resource?.status != Status.LOADING) favouriteBusy = false
    }

    /**
     * Mirror of onFavouriteResult for removal: a failed body restores the favourite mark, and a
     * clean SUCCESS shows the removed-from-favourites toast.
     */
    private fun onUnfavouriteResult(event: FavouriteListingActionClickEvent, resource: Resource<*>?) {
        var handled = false

        if (resource?.status != Status.LOADING) {
            val isSuccess1 = resource?.status?.isSuccessful == true
            val isSuccess2 = (resource?.data as BaseResponse?)?.isSuccessful == true

            if (!(isSuccess1 && isSuccess2)) {
                handled = true

                if (!isSuccess2) {
                    if (toast != null) toast!!.cancel()
                    toast = Toast.makeText(activity, (resource?.data as BaseResponse?)?.get_message(), Toast.LENGTH_SHORT)
                    toast?.show()
                    setListingFavourited(event.listingViewItem.listingUid, true)
                }

            }
        }

        if (!handled && resource?.status == Status.SUCCESS
        ) {
            if (toast != null) toast!!.cancel()
            toast = Toast.makeText(activity, context?.getString(StringRes.listing_removed_from_favourites), Toast.LENGTH_SHORT)
            toast?.show()
        }

        if (resource?.status != Status.LOADING) favouriteBusy = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingPromptsClicked(event: ListingPromptActionClickEvent) {
        // A direct comparison, so a null tag also returns early.
        if (event.tag != TAG) return

        val target: ListingPromptViewItem? = event.target
        val integer: Int? = target?.promptType
        // promptType 2 goes to the final else; 1, 3 and 4 are handled inside this branch, and null
        // or any other value does nothing.
        if (integer == null || integer != 2) {
            if (integer != null && integer == 1) {
                // Filters carried by the prompt are forwarded as a LOCAL_SEARCH trigger addressed
                // to MainNewActivity.TAG; without them a default search is built below.
                if (event.target!!.searchFilters != null) {
                    val triggerEvent = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_SEARCH)
                    triggerEvent.filters = event.target!!.searchFilters
                    EventBus.getDefault().post(triggerEvent)
                } else {
                    val params = SearchParams()

                    // userType 4 and 3 both search listing types 2 and 3, while everyone else,
                    // including a missing user, searches type 1. For example, a userType 3 user
                    // opens suggestions with listingTypes [2, 3] and zoom "20".
                    if (MApplication.instance?.refreshUser()?.user?.userType == 4) {
                        params.listingTypes = arrayListOf(2, 3)
                    } else if (MApplication.instance?.refreshUser()?.user?.userType == 3) {
                        params.listingTypes = arrayListOf(2, 3)
                    } else {
                        params.listingTypes = arrayListOf(1)
                    }

                    params.zoom = "20"

                    (activity as MainNewActivity).openSearchSuggestions(params)
                }
            } else if (integer != null && integer == 3) {
                val triggerEvent = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_MORTGAGE_BANK_RATES)
                EventBus.getDefault().post(triggerEvent)
            } else if (integer != null && integer == 4) {
                val triggerEvent = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_CALCULATOR_SERVICES)
                EventBus.getDefault().post(triggerEvent)
            }
        } else {
            // Post-listing prompts pass their extras through unchanged.
            val triggerEvent = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_POST_LISTING)
            triggerEvent.extras = event.target!!.extras
            EventBus.getDefault().post(triggerEvent)
        }
    }

    private fun onRefresh() {
        refreshHomeContent()
    }

    override fun onPause() {
        super.onPause()
        try {
            // Unregistering while paused keeps the EventBus subscribers from acting while the
            // fragment is not in front.
            eventBus?.unregister(this)
            //after a pause, onResume only restores the favourites instead of reloading.
            shouldReload = false
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // EventBus throws when the same subscriber registers twice, hence the isRegistered check.
        if (eventBus != null)
            if (!eventBus!!.isRegistered(this))
                eventBus!!.register(this)
        try {
            //full reload after the view is created, otherwise only restore the favourites.
            if (shouldReload) {
                loadHomePageData()
            } else {
                restoreFavourites()
            }
        } catch (ignore: java.lang.Exception) {
            ignore.printStackTrace()
        }

        // Read here and captured by the observer below, so each shout-out update builds its
        // snapshot from the same package info.
        val packageInfo = requireContext().packageManager
            .getPackageInfo(
                requireContext().packageName,
                0
            )

        // Earlier observers are removed first, so repeated resumes do not stack duplicate
        // callbacks on the same LiveData.
        shoutOutsViewModel?.mShoutOutInCountry?.removeObservers(this)
        shoutOutsViewModel?.mShoutOutInCountry?.observe(this) { list ->
            onShoutOutsLoaded(packageInfo, list)
        }
    }

    fun refreshHomeContent() {
        try {
            // Skipped when the fragment is hidden, detached, being removed or without an activity,
            // so a refresh runs only while the fragment is shown.
            if (!isVisible || isDetached || isRemoving || activity == null) return

            loadHomePageData()

            // The embedded HomepageServiceFragment, when found under that id, reloads alongside
            // the rows.
            val f = childFragmentManager.findFragmentById(IdRes.homepage_service_fragment)
            if (f is HomepageServiceFragment) {
                f.refresh()
            }

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun onShoutOutsLoaded(packageInfo: PackageInfo, list: List<ShoutOut>?) {
        DebugLog.logError(TAG, "got shoutouts uh "+list?.size.toString())

        // Banners are rebuilt with a snapshot holding the new shout-out count, because a
        // snapshot's count is fixed when it is constructed; nothing is re-added until injections
        // have loaded.
        removeInjectedViews(binding!!.linearContainer)
        homeViewModel?.homepageInjections?.value?.data?.let {
            addBannerInjections(binding!!.linearContainer, homeViewModel?.homepageInjections?.value?.data!!, HomeSnapshot(packageInfo, list?.size ?: 0))
        }
    }

    private fun onServicesLoaded(resource: Resource<*>?) {

    }

    fun scrollToTop() {
        try {
            binding?.nestedScroll?.scrollTo(0, 0)

        } catch (ignore: java.lang.Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * Resets every listing item in rows backed by MalaysiaHomeListingAdapter and skips
     * other rows. The per-row catch stops one bad row from halting the rest.
     */
    fun clearFavouriteStates() {
        try {
            // binding!! throws once the view is gone, and the outer catch absorbs it.
            for (i in 0 until binding!!.linearContainer.childCount) {
                try {
                    val child = binding?.linearContainer?.getChildAt(i)
                    val recyclerView = child?.findViewById<RecyclerView>(IdRes.rvItems)

                    if (recyclerView != null && recyclerView.adapter is MalaysiaHomeListingAdapter) {
                        val adapter = recyclerView.adapter as MalaysiaHomeListingAdapter
                        for (k in 0 until adapter.getItems().size) {
                            (adapter.getItems()[k] as ListingViewItem).setFavourited(false)
                            // Each changed position is rebound so its card redraws the favourite
                            // mark.
                            adapter.notifyItemChanged(k)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun restoreFavourites() {
        // The same visibility guard as refreshHomeContent, so marks are restored only on a shown
        // fragment.
        if (!isVisible || isDetached || isRemoving || activity == null) return

        // Clearing first drops marks for listings that are no longer favourites before the stored
        // ones are reapplied.
        clearFavouriteStates()

        // A loginUserId of -1 is treated as logged out, and every mark then stays cleared.
        val isLoggedIn = MApplication.instance?.loginUserId != -1L
        if (!isLoggedIn) return

        //restore the user's favourites.
        val favourites: List<ListingFavourite?>? = homeViewModel?.getAllFavouriteListing()
        if (favourites != null)
            for (favourite in favourites) {
                try {
                    // Each stored favourite is applied on its own, so a null entry or a failing
                    // uid skips only that one.
                    setListingFavourited(favourite!!.listing_uid.toString(), true)
                } catch (ignore: java.lang.Exception) {
                    ignore.printStackTrace()
                }
            }
    }

    /**
     * Walks every row backed by MalaysiaHomeListingAdapter and, in each one, updates the first
     * item whose listingUid matches. Later rows are still checked, so a listing shown in two rows
     * is updated in both; an unknown uid changes nothing.
     */
    fun setListingFavourited(listingUid: String, favourited: Boolean) {
        try {
            for (i in 0 until binding!!.linearContainer.childCount) {
                try {
                    val child = binding?.linearContainer?.getChildAt(i)
                    // Each row's list is found by the rvItems id; rows without it, or with another
                    // adapter type, are skipped.
                    val recyclerView = child?.findViewById<RecyclerView>(IdRes.rvItems)

                    if (recyclerView != null && recyclerView.adapter is MalaysiaHomeListingAdapter) {
                        val adapter = recyclerView.adapter as MalaysiaHomeListingAdapter
                        for (k in 0 until adapter.getItems().size) {
                            if ((adapter.getItems()[k] as ListingViewItem).listingUid == listingUid) {
                                (adapter.getItems()[k] as ListingViewItem).setFavourited(favourited)
                                adapter.notifyItemChanged(k)
                                // Stops at the first match within this row only.
                                break
                            }
                        }
                    }

                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoutOutActionEvent(event: ShoutOutActionEvent) {
        try {
            // Only actionType 1 opens the details screen; unlike the favourite and prompt
            // handlers, there is no tag check, so events from any poster are handled.
            if (event.actionType == 1) {
                try {
                    val obj = JSONObject()
                    obj.put("shoutout_id", event.target._id)
                    obj.put("countryCode", "MYS")
                    MApplication.instance?.trackEvent("view_shoutout", obj, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
                } catch (ignore: java.lang.Exception) {
                    ignore.printStackTrace()
                }

                // Started through the activity for result with request code 147, carrying the
                // shout-out's uid, the object itself and the summary text from the event.
                val i = Intent(activity, ShoutoutDetailsActivity::class.java)
                i.putExtra("intent_xtra_shout_out_id", event.target._uid)
                i.putExtra("intent_xtra_shout_out", event.target)
                i.putExtra("intent_xtra_shoutout_summary_text", event.summary)
                requireActivity().startActivityForResult(i, 147)
            }

        } catch (ignore: java.lang.Exception) {
            ignore.printStackTrace()
        }
    }

    override fun createListingsAdapter(
        listings: List<Listing>,
        rowDetails: JsonDynamicList
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        // Placeholders and failed mappings are dealt with in toListingViewItems before any
        // trimming.
        var items = toListingViewItems(listings)

        try {
            // numberItems caps the row only when positive. For example, 8 items with numberItems 5
            // leave the first 5, and 0 keeps all 8; the sublist is copied so the adapter holds its
            // own list.
            if (rowDetails.numberItems > 0) {
                if (items.size > rowDetails.numberItems) {
                    items = ArrayList(items.subList(0, rowDetails.numberItems))
                }
            }
        }catch (e : java.lang.Exception) {

        }

        // TAG here is the value the favourite and prompt handlers require on incoming events; card
        // taps go to a ListingClickListener bound to this row.
        return MalaysiaHomeListingAdapter(requireContext(), items, TAG, ListingClickListener(rowDetails, this@MainHomeBelowFoldMYFragment))
    }

    override fun createProjectsAdapter(projects: List<ESProject>, rowDetails: JsonDynamicList): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // "projectCard_2" uses the featured layout. Rows are trimmed to numberItems when it is
        // positive; 0 or less means no limit, as in the listing and shout-out rows. The identifier!! is
        // evaluated only when a card is clicked.
        return if (rowDetails.cardType == "projectCard_2") {
            FeaturedProjectAdapter(
                (if (rowDetails.numberItems > 0) projects.take(rowDetails.numberItems) else projects).toMutableList<ESProject?>(),
                requireContext(),
                object : FeaturedProjectAdapter.OnProjectClickListener {
                    // The row identifier becomes the source field of the project_click event.
                    override fun onProjectClicked(item: ESProject, position: Int) = openProjectDetails(item, position, rowDetails.identifier!!)
                }
            )
        } else {
            ProjectListAdapter(
                if (rowDetails.numberItems > 0) projects.take(rowDetails.numberItems) else projects,
                requireContext(),
                ProjectListAdapter.DESIGN_DEFAULT,
                object : ProjectListAdapter.OnProjectClickListener {
                    override fun onItemClick(item: ESProject, position: Int) = openProjectDetails(item, position, rowDetails.identifier!!)
                }
            )
        }
    }

    override fun createPackageGroupsAdapter(
        services: List<ServicePackageGroup>,
        rowDetails: JsonDynamicList
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        // Clicks on a group are routed to openServiceGroup.
        val adapter = ServicePackageAdapter(activity, services)
        adapter.setClickListener { v, serviceData ->
            openServiceGroup(v, serviceData)
        }
        return adapter
    }

    private fun openServiceGroup(
        view: View?,
        serviceData: ServicePackageGroup
    ) {
        // Only packageGroup items react; other types are ignored.
        if (serviceData.type == "packageGroup") {
            try {
                // Needs the services tree loaded by loadHomePageData; until it is present, a
                // snackbar shows the services_not_loaded string.
                if (null != servicesViewModel?.servicesFlow?.value?.data) {
                    // Find the complete tree of the selected group
                    var sCompleteTree: ServicePackageGroupCompleteTree? = null
                    // Linear search by _id; a group missing from the tree returns without any
                    // message.
                    for (tree in servicesViewModel?.servicesFlow?.value!!.data!!) {
                        if (tree._id == serviceData._id) {
                            sCompleteTree = tree
                            break
                        }
                    }

                    if (sCompleteTree == null) return
                    val i = AppHelper.createServiceIntent(
                        requireActivity(),
                        111,
                        sCompleteTree
                    )

                    if (null != i) {
                        try {
                            val obj = JSONObject()
                            obj.put("packagegroup_id", serviceData._id)
                            obj.put("countryCode", "MYS")
                            MApplication.instance?.trackEvent("discovery_select_service", obj, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
                        } catch (ignore: java.lang.Exception) {
                            ignore.printStackTrace()
                        }
                        // The activity is started with the intent_request_code extra the built
                        // intent carries, -1 when absent, and Android treats a negative request
                        // code as expecting no result.
                        val requestCode =
                            i.getIntExtra("intent_request_code", -1)
                        requireActivity().startActivityForResult(i, requestCode)
                    }
                } else {

                    SnackbarUtils.showSnackbar(binding!!.linearContainer, getString(StringRes.services_not_loaded), null, -1)
                }
            } catch (ignore: java.lang.Exception) {
            }
        }
    }

    override fun createShoutoutsAdapter(shoutouts: List<ShoutOut>, rowDetails: JsonDynamicList): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        var items = toShoutoutViewItems(shoutouts)
        try {
            // Same trimming rule as listings: only a positive numberItems smaller than the list
            // size cuts it.
            if (rowDetails.numberItems > 0 && items.size > rowDetails.numberItems) {
                items = ArrayList(items.subList(0, rowDetails.numberItems))
            }
        } catch (e : java.lang.Exception) {

        }
        return ShoutoutAdapter(activity, items, -1L)
    }

    override fun createBusinessPackagesAdapter(
        businessPackages: List<BusinessPackage>,
        rowDetails: JsonDynamicList,
        viewModel: DynamicServicePackageGroupsViewModel
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        val adapter = BusinessPackageAdapter(
            activity,
            businessPackages
        )
        // The row's DynamicServicePackageGroupsViewModel is passed on so a click can fetch
        // packages through that row's model.
        adapter.setOnItemClickListener { v, bp ->
            onBusinessPackageClicked(
                v,
                viewModel,
                bp
            )
        }
        return adapter
    }

    private fun onBusinessPackageClicked(
        view: View?,
        viewModel: DynamicServicePackageGroupsViewModel,
        bp: BusinessPackage
    ) {
        try {
            // A package with a non-blank webUrl opens straight in the web view; otherwise its
            // packages are fetched by uid and onBusinessPackagesLoaded picks the screen.
            if (null != bp.webUrl && !bp.webUrl!!.isBlank()) {
                val intent = Intent(
                    activity,
                    ServiceWebViewActivity::class.java
                )
                intent.putExtra(
                    "intent_xtra_business_package",
                    bp
                )
                requireActivity().startActivity(intent)
            } else {
                viewModel.getBusinessPackagesWithUID(
                    bp._uid!!
                )?.observe(
                    this
                ) { resource -> onBusinessPackagesLoaded(bp, resource) }
            }
        } catch (ignore: java.lang.Exception) {

        }
    }

    private fun onBusinessPackagesLoaded(
        bp: BusinessPackage,
        resource: Resource<*>?
    ) {
        try {
            // LOADING emissions are ignored; on ERROR a generic toast shows, and any data still
            // present is handled below.
            if (resource?.status != Status.LOADING) {
                if (resource?.status == Status.ERROR) {
                    if (toast != null) toast!!.cancel()
                    toast = Toast.makeText(activity, context?.getString(StringRes.generic_error), Toast.LENGTH_SHORT)
                    toast?.show()
                }

                // Null or empty data opens nothing.
                val data = resource?.data as List<*>?

                if (data != null && !data.isEmpty()) {
                    try {
                        val obj = JSONObject()
                        // Logged under packagegroup_id with the package uid, using the same event
                        // name as service-group selection.
                        obj.put("packagegroup_id", bp._uid!!)
                        obj.put("countryCode", "MYS")
                        MApplication.instance?.trackEvent("discovery_select_service", obj, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
                    } catch (ignore: java.lang.Exception) {

                    }

                    // Exactly one package with packagesCount 0 (a null count counts as 0) opens
                    // that package in the web view. For example, one package with count 3, or any
                    // two packages, go to ServiceBusinessPackagesActivity instead.
                    if ((resource?.data as List<*>?)?.size == 1
                        && (((resource?.data as List<*>?)?.get(0) as BusinessPackage?)?.packagesCount ?: 0) == 0) {
                        val i1 = Intent(
                            activity,
                            ServiceWebViewActivity::class.java
                        )
                        i1.putExtra(
                            "intent_xtra_business_package",
                            (resource!!.data as List<*>)
                                .get(0) as Parcelable
                        )
                        requireActivity().startActivity(i1)
                        return
                    }
                    val i = Intent(
                        activity,
                        ServiceBusinessPackagesActivity::class.java
                    )
                    i.putExtra(
                        "intent_xtra_business_package",
                        bp
                    )
                    // The list is copied into an ArrayList, which putExtra accepts as a
                    // Serializable.
                    i.putExtra(
                        "intent_xtra_business_packages",
                        ArrayList(resource!!.data as Collection<*>)
                    )
                    requireActivity().startActivity(i)
                }
            }
        } catch (e: java.lang.Exception) {

        }

    }

    private fun openProjectDetails(project: ESProject, index: Int, source: String) {
        // Without a uid the details intent cannot be built, so only an error toast shows.
        if (project.uid == null) {
            Toast.makeText(requireContext(), getString(StringRes.generic_error), Toast.LENGTH_SHORT).show()
            return
        } else {
            try {
                val obj = JSONObject()
                obj.put("project_id", project.uid)
                obj.put("projectName", project.resultTitle)
                obj.put("index", index)
                obj.put("source", source)
                // Unlike the other events here, the country comes from the spk_country preference
                // rather than a fixed MYS.
                obj.put("countryCode", AppPreferences.getInstance(MApplication.instance).getString("spk_country"))
                MApplication.instance?.trackEvent("project_click", obj, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            } catch (ignore: java.lang.Exception) {
            }
        }
        // Started from the fragment itself, with no result expected.
        startActivity(ProjectDetailsPageActivity.createIntent(requireContext(), project.uid!!))
    }

    fun loadHomePageData() {

        // Hides the empty-state text and shows the spinner; HomeInjectionObserver stops the
        // spinner once the config settles.
        binding?.textView?.visibility = View.GONE
        binding?.swipeRefresh?.isRefreshing = true

        try {
            // Services are fetched only until their data has loaded; old observers are dropped
            // first so reloads do not add duplicates.
            if (servicesViewModel?.servicesFlow == null || servicesViewModel?.servicesFlow?.value == null || servicesViewModel?.servicesFlow?.value?.data == null) {
                servicesViewModel?.servicesFlow?.removeObservers(viewLifecycleOwner)
                val data = servicesViewModel?.retrieveServicesFlow()
                data?.observe(viewLifecycleOwner) { resource -> onServicesLoaded(resource) }
            }

            DebugLog.logError(TAG, "getHomePageStuff - initInjectionRulesChecker getUser ")

            val packageInfo = requireContext().getPackageManager()
                .getPackageInfo(requireContext().getPackageName(), 0)
            // One snapshot serves both observers below; its shout-out count is whatever the shared
            // list holds now, or 0 before it loads.
            val snapshot = HomeSnapshot(packageInfo, shoutOutsViewModel?.mShoutOutInCountry?.value?.size ?: 0)

            // Earlier injection observers on the view lifecycle are removed, so each reload leaves
            // a single one.
            if (homeViewModel!!.homepageInjections.hasObservers()) homeViewModel!!.homepageInjections.removeObservers(viewLifecycleOwner)
            val homepageInjections = homeViewModel!!.retrieveHomepageInjections()

            // LOADING removes the current banners; SUCCESS adds them only when rows are already in
            // the container, otherwise HomeInjectionObserver adds them after building the rows.
            homepageInjections.observe(viewLifecycleOwner) { resource ->
                if (resource.status == Status.LOADING) {
                    removeInjectedViews(binding!!.linearContainer)
                } else if (resource.status == Status.SUCCESS && resource.data != null) {
                    if (binding!!.linearContainer.childCount > 0) {
                        addBannerInjections(binding!!.linearContainer, resource.data!!, snapshot)
                    }
                }
            }

            // The config is requested 250 ms later in a coroutine tied to the view lifecycle, so
            // it is cancelled if the view is destroyed first; earlier config observers are dropped
            // before observing again.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(250)

                if (homeViewModel?.homepageConfig != null) {

                    homeViewModel!!.homepageConfig.removeObservers(viewLifecycleOwner)
                }
                val homepageConfig = homeViewModel?.retrieveHomepageConfig()
                if (homepageConfig != null) {
                    // HomeInjectionObserver rebuilds the rows from the config using the same
                    // snapshot as the injections observer.
                    homepageConfig.observe(viewLifecycleOwner, HomeInjectionObserver(this@MainHomeBelowFoldMYFragment, snapshot))
                }
            }

        } catch (ignored: java.lang.Exception) {
            ignored.printStackTrace()
        }
    }

    fun toListingViewItems(results: List<Listing>?): ArrayList<ListingViewItem> {
        val listings: MutableList<ListingViewItem> = ArrayList()

        // A loginUserId of -1 means no user, and favourites are then not looked up.
        val isLoggedIn = MApplication.instance?.loginUserId != -1L

        val listingFavourites: List<ListingFavourite>? = if (isLoggedIn && homeViewModel != null) homeViewModel?.getAllFavouriteListing() else null

        if (results != null) {

            for (r in results) {
                try {
                    val i: ListingViewItem
                    // _id -1 marks a placeholder: an empty item with a null uid and isLoaded left
                    // unset, which ListingClickListener ignores.
                    if (r._id == -1L) {
                        i = ListingViewItem()
                        i.setListingUid(null)
                    } else {
                        var isOwner = false
                        if (MApplication.instance?.loginUserId == r.user_id) {
                            isOwner = true
                        } else if (MApplication.instance?.loginUserId == -1L) {
                            isOwner = true
                        }
                        // A null _uid is looked up in the favourites as an empty string.
                        i = ModelMapper.toListingViewItem(
                            r,
                            isOwner,
                            isListingFavourited(
                                listingFavourites,
                                if (r._uid == null) "" else r._uid!!
                            )
                        )!!
                        i.isLoaded = true
                    }
                    // Reached only when mapping succeeded; an item that throws, including a null
                    // mapping result hitting !!, is left out while the rest still build.
                    listings.add(i)
                } catch (ignore: java.lang.Exception) {
                }
            }
        }
        return listings as ArrayList<ListingViewItem>
    }

    fun toShoutoutViewItems(results: List<ShoutOut>?): ArrayList<ShoutoutViewItem> {
        val shoutouts: MutableList<ShoutoutViewItem> = ArrayList()

        if (results != null) {
            // Maps each country code to its country JSON, built once per call and passed to
            // buildShoutOutDescription; if the country file fails to load, the map stays empty and
            // items are still built.
            val map: HashMap<String, JSONObject> = HashMap()

            try {
                val obj: JSONObject? = JsonFileStore.loadCountries(requireContext())
                val countries: JSONArray? = obj!!.getJSONArray("countries")

                if (countries != null) {
                    for (i in 0 until countries.length()) {
                        try {
                            val obj1 = countries.getJSONObject(i)
                            map[obj1.getString("code")] = obj1
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Current time in milliseconds, taken once so every item in this call is judged
            // against the same moment.
            val millis = Calendar.getInstance().time.time

            for (r in results) {
                try {
                    val i: ShoutoutViewItem
                    // _id -1 gives a placeholder with owner -1 and isLoaded false.
                    if (r._id == -1L) {
                        i = ShoutoutViewItem()
                        i.setOwner_id(-1L)
                        i.isLoaded = false
                    } else {
                        i = ShoutoutViewItem()
                        i.isLoaded = true
                        // Real shout-outs are marked loaded, keep the source object, use view type
                        // 6 and take the owner's name and picture from the embedded user when
                        // present.
                        i.setShoutOut(r)
                        i.shoutoutViewType = 6
                        i.setOwner_id(r.user_id)
                        if (r.user != null) {
                            i.setOwnerProfileName(r.user?.firstName)
                            i.setOwnerProfileUrl(
                                if (r.user == null) null else r.user!!
                                    .profileUrl
                            )
                        }
                        i.setSummaryText(
                            AppHelper.buildShoutOutDescription(
                                activity,
                                r,
                                map
                            )
                        )
                        // Expired when expiredAt is earlier than the captured time; for example,
                        // expiredAt 1000 against a current time of 2000 is expired.
                        i.setExpired(r.expiredAt < millis)
                    }
                    // Items that throw while being built are skipped without a log.
                    shoutouts.add(i)
                } catch (ex: java.lang.Exception) {
                }
            }
        }
        return shoutouts as ArrayList<ShoutoutViewItem>
    }

    companion object {
        /**
         * Simple class name, used both as the log tag and as the event tag that the subscribers
         * filter on.
         */
        private val TAG: String = MainHomeBelowFoldMYFragment::class.java.simpleName
    }

}
