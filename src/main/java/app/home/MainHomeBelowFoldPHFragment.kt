/*
 * Builds the lower part of a home screen from a row configuration and banner injections loaded
 * through HomePHViewModel, and keeps listing favourite marks in those rows in step with user
 * actions. loadHomePageStuff observes the injections and, after a short delay, the config; the
 * companion callbacks clear contentLayout and rebuild rows whose rules pass an
 * InjectionRulesChecker built from the package info and current user. The create*Adapter overrides
 * turn each row's data into adapters, trimmed to the row's numberItems. EventBus events, handled
 * only between onResume and onPause, drive favourite toggles, prompt actions and shoutout opens,
 * with isFavouriteInProgress keeping favourite requests from overlapping.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwipeListBinding
import app.repository.ListingRepository
import go.MapStats
import com.google.android.material.snackbar.Snackbar
import com.welsavo.ColorRes
import app.resources.IdRes
import app.resources.AppBase as MApplication
import app.resources.StringRes
import app.listing.ui.BusinessPackageAdapter
import app.listing.ui.FeaturedProjectAdapter
import app.listing.ui.ProjectListAdapter
import app.listing.ui.ListingCardAdapter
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
import com.welsavo.models.pojo.ShoutOut
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.SearchParams
import com.welsavo.models.view.JsonDynamicList
import com.welsavo.models.view.JsonDynamicViewItem
import com.welsavo.models.view.ListingViewItem
import com.welsavo.models.view.ShoutoutViewItem
import com.welsavo.models.viewmodel.DynamicServicePackageGroupsViewModel
import com.welsavo.models.viewmodel.HomePHViewModel
import com.welsavo.ui.listing.ListingDetailsPHActivity
import com.welsavo.ui.mainnavi.MainNewActivity
import com.welsavo.ui.mainnavi.home.HomepageServiceFragment
import com.welsavo.ui.mainnavi.shoutouts.ShoutoutDetailsActivity
import com.welsavo.ui.projectdetailspage.ProjectDetailsPageActivity
import com.welsavo.ui.services.ServiceBusinessPackagesActivity
import com.welsavo.ui.services.ServiceWebViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.JsonFileStore
import util2.ModelMapper
import util2.SnackbarUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Fragment whose view state lives in binding, which exists only between onCreateView and
 * onDestroyView; most methods that touch the view wrap their work in try blocks or null-safe calls
 * so a late call after the view is gone does nothing.
 */
class MainHomeBelowFoldPHFragment : MainHomeBelowFoldFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; many callers use !! inside a try block, so
     * a call made while it is null is swallowed rather than crashing.
     */
    private var binding: SwipeListBinding? = null
    /**
     * True after each view creation so the first onResume does a full load; onPause sets it false,
     * so later resumes only re-sync favourite marks instead of reloading every row.
     */
    private var shouldRefresh: Boolean = true
    /**
     * Set when a favourite or unfavourite request starts and cleared once its observed result
     * stops loading; while it is true, further favourite events are dropped.
     */
    private var isFavouriteInProgress: Boolean = false

    private var eventBus: EventBus? = null
    /**
     * Kept so each new message cancels the toast still on screen instead of queueing behind it.
     */
    private var toast: Toast? = null

    /**
     * Created in onCreateView and scoped to this fragment; read by the loaders, the favourite
     * handlers and the companion callbacks.
     */
    private var viewModel: HomePHViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SwipeListBinding.inflate(inflater, container, false)
        // Gives the pull-to-refresh spinner its three cycling colours.
        binding!!.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), ColorRes.refresh_color_primary),
            ContextCompat.getColor(requireContext(), ColorRes.refresh_color_secondary),
            ContextCompat.getColor(requireContext(), ColorRes.refresh_color_tertiary)
        )
        // A pull-down gesture runs refreshHomepageServices, which reloads the rows and any child
        // HomepageServiceFragment.
        binding!!.refreshLayout.setOnRefreshListener(this::refreshHomepageServices)

        // Reset on every view creation, since the fragment instance can outlive its view and keep
        // stale values from the previous one.
        shouldRefresh = true
        isFavouriteInProgress = false

        eventBus = EventBus.getDefault()

        // A custom factory is needed because HomePHViewModel takes the application instance;
        // ViewModelProvider reuses an existing instance for this fragment, so the factory runs
        // only when none exists yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {

            // The cast is unchecked because the factory is generic, but it is only ever asked for
            // HomePHViewModel here.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel,> create(modelClass: Class<T>): T {
                return HomePHViewModel(
                    requireActivity().applicationContext as MApplication,
                ) as T
            }
        }).get(HomePHViewModel::class.java)

        // Logs a home_page event; login_state is "guest" when there is no token. Any failure is
        // only printed, so analytics never stops the view from being built.
        try {
            JSONObject().apply {
                put("login_state", if (MApplication.instance?.token == null) "guest" else "logged_in")
                put("countryCode", "PHL")
            }.also {
                MApplication.instance?.trackEvent("home_page", it, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return binding?.root
    }

    /**
     * Dropping the binding here means view work arriving after destruction sees null instead of a
     * detached view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Maps listings to view items, then keeps only the first numberItems when that is positive;
     * e.g. 8 listings with numberItems 5 gives 5 cards, with 0 gives all 8. TAG is passed so the
     * adapter's events pass the tag check in onListingFavouriteClicked.
     */
    override fun createListingsAdapter(
        listings: List<Listing>,
        rowDetails: JsonDynamicList
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        var listingViewItems: ArrayList<ListingViewItem> = toListingViewItems(listings)
        // A failure while trimming is ignored and the untrimmed list is used.
        try {
            if (rowDetails.numberItems > 0 &&
                listingViewItems.size > rowDetails.numberItems
            ) {
                listingViewItems =
                    ArrayList(listingViewItems.subList(0, rowDetails.numberItems))
            }
        } catch (e: Exception) {
        }
        return ListingCardAdapter(
            requireContext(),
            listingViewItems,
            TAG,
            ListingClickListener(rowDetails, this)
        )
    }

    /**
     * Favourites are read once for the whole list; they stay null for a guest (loginUserId -1) or
     * before the view model exists. Each listing is mapped in its own try, so one bad listing
     * drops only that item.
     */
    private fun toListingViewItems(listings: List<Listing>?): ArrayList<ListingViewItem> {
        val items = ArrayList<ListingViewItem>()
        val favouriteListings: List<ListingFavourite>? =
                if (MApplication.instance?.loginUserId == -1L || viewModel == null) null else
                    viewModel!!.getAllFavouriteListing()
        for (listing in listings.orEmpty()) {
            try {
                val listingViewItem: ListingViewItem
                // An _id of -1 marks a placeholder; it gets a null listingUid, which makes
                // ListingClickListener ignore clicks on it.
                if (listing._id == -1L) {
                    listingViewItem = ListingViewItem()
                    listingViewItem.listingUid = null
                } else {
                    // A listing counts as owned when its user_id matches the logged-in user, and
                    // also whenever no user is logged in (-1).
                    val isOwner =
                            (MApplication.instance?.loginUserId == listing.user_id) || MApplication.instance?.loginUserId == -1L
                    // The !! means a null mapping throws, and the catch below skips that listing
                    // rather than adding an empty card.
                    listingViewItem = ModelMapper.toListingViewItem(
                            listing,
                            isOwner,
                            isListingFavourited(
                                    favouriteListings,
                                    listing._uid ?: ""
                            )
                    )!!
                    // Marks a real item, as opposed to a placeholder; clicks are acted on only for
                    // loaded items.
                    listingViewItem.isLoaded = true
                }
                items.add(listingViewItem)
            } catch (e: Exception) {
            }
        }
        return items
    }

    /**
     * Holds the row so clicks can report which row they came from, and the fragment so it can
     * start the details screen from its context.
     */
    class ListingClickListener(
        val rowDetails: JsonDynamicList,
        val fragment: MainHomeBelowFoldPHFragment
    ) :
        ListingCardAdapter.OnItemClickListener {
        /**
         * Logs a discovery_click_listing event with the row identifier as category, then opens
         * ListingDetailsPHActivity for the tapped listing with request code 108.
         */
        override fun onFavouriteClick(listingViewItem: ListingViewItem, view: View?) {
            // Placeholders (null or empty uid) and items not yet loaded are ignored.
            if (listingViewItem.listingUid.isNullOrEmpty() ||
                !listingViewItem.isLoaded
            )
                return
            try {
                JSONObject().apply {
                    put("category", rowDetails.identifier)
                    put("listing_id", listingViewItem.listingUid)
                    put("countryCode", "PHL")
                }.also {
                    MApplication.instance?.trackEvent(
                        "discovery_click_listing",
                        it,
                        MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Both the uid and the parcelable form of the listing are passed to the details
            // screen.
            val intent = Intent(fragment.context, ListingDetailsPHActivity::class.java).apply {
                putExtra("intent_xtra_listing_id", listingViewItem.listingUid)
                putExtra("intent_xtra_listing_parc", listingViewItem.listingParcelable)
            }
            (fragment.context as Activity).startActivityForResult(intent, 108)
        }

    }

    /**
     * Package group rows get no adapter from this fragment.
     */
    override fun createPackageGroupsAdapter(
        services: List<ServicePackageGroup>,
        rowDetails: JsonDynamicList
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        return null
    }

    /**
     * Each click either opens the package's web page at once, when webUrl is set, or first fetches
     * the packages under it through the given view model and picks the screen from that result.
     */
    override fun createBusinessPackagesAdapter(
        bizPackages: List<BusinessPackage>,
        rowDetails: JsonDynamicList,
        viewModel: DynamicServicePackageGroupsViewModel
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        val adapt = BusinessPackageAdapter(activity, bizPackages)
        adapt.setOnItemClickListener { view, bp ->
            try {
                // Without a webUrl the choice of screen depends on the fetched sub-packages; a
                // null _uid throws at the !! and the outer catch turns the click into a no-op.
                if (bp.webUrl.isNullOrBlank()) {
                    // The observer is tied to the fragment's lifecycle, not the view's, and each
                    // click registers another observer on the returned data.
                    viewModel
                        .getBusinessPackagesWithUID(bp._uid!!)
                        ?.observe(this) { result: Resource<List<BusinessPackage>?>? ->
                            try {
                                // LOADING updates are ignored; an ERROR shows a toast, yet if that
                                // same result carries data it still navigates below.
                                if (result?.status != Status.LOADING) {
                                    if (result?.status == Status.ERROR) {
                                        toast?.cancel()
                                        toast = Toast.makeText(
                                            activity,
                                            context?.getString(StringRes.something_went_wrong),
                                            Toast.LENGTH_SHORT
                                        )
                                        toast?.show()
                                    }

                                    // Navigation and the discovery_select_service event happen
                                    // only when the fetch returned at least one package.
                                    if (!result?.data.isNullOrEmpty()) {
                                        try {
                                            JSONObject().apply {
                                                // The event records the clicked group's uid, not the
                                                // uid of any fetched package.
                                                put("packagegroup_id", bp._uid!!)
                                                put("countryCode", "PHL")
                                            }.also {
                                                MApplication.instance?.trackEvent(
                                                    "discovery_select_service",
                                                    it,
                                                    MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                                                )
                                            }
                                        } catch (e: Exception) {
                                        }

                                        // a single package without sub-packages opens its web page directly
                                        if ((result?.data?.size == 1) &&
                                            (result?.data?.get(0)?.packagesCount ?: 0) == 0
                                        ) {
                                            val intent =
                                                Intent(activity, ServiceWebViewActivity::class.java)
                                            // The fetched package is passed, not the clicked one.
                                            intent.putExtra("intent_xtra_business_package", result!!.data!![0])
                                            requireActivity().startActivity(intent)
                                            // Returning here keeps the list screen from also
                                            // opening.
                                            return@observe
                                        }

                                        // Any other result, e.g. two packages, or one package
                                        // whose packagesCount is 3, opens the list screen with the
                                        // clicked package and a copy of the whole fetched list.
                                        val intent = Intent(
                                            activity, ServiceBusinessPackagesActivity::class.java
                                        )
                                        intent.putExtra("intent_xtra_business_package", bp)
                                        intent.putExtra(
                                            "intent_xtra_business_packages", ArrayList(
                                                result!!.data!!
                                            )
                                        )
                                        requireActivity().startActivity(intent)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                } else {
                    // A package with a webUrl skips the fetch and opens the web page directly.
                    val intent = Intent(activity, ServiceWebViewActivity::class.java)
                    intent.putExtra("intent_xtra_business_package", bp)
                    requireActivity().startActivity(intent)
                }
            } catch (e: Exception) {
            }
        }

        return adapt
    }

    /**
     * Hides the empty text and shows the spinner, then starts two loads that share one checker.
     * Old observers are removed before new ones are added, so repeated loads do not stack
     * callbacks. The config callback clears and rebuilds the rows, so it re-adds banners from the
     * stored injection value afterwards.
     */
    fun loadHomePageStuff() {
        binding?.emptyText?.setVisibility(View.GONE)
        binding?.refreshLayout?.setRefreshing(true)
        try {
            val packageInfo = requireContext().packageManager.getPackageInfo(
                requireContext().packageName,
                0
            )
            DebugLog.logError(TAG, "getHomePageStuff - initInjectionRulesChecker getUser ")
            // Built once per load from this app's package info; it captures the user state at this
            // moment and both callbacks evaluate against that snapshot.
            val c = InjectionRulesChecker(packageInfo)
            run {
                // Only observers owned by the view lifecycle are removed, which is the owner used
                // just below.
                if (viewModel!!.homepageInjections.hasObservers()) {
                    viewModel!!.homepageInjections.removeObservers(this@MainHomeBelowFoldPHFragment.viewLifecycleOwner)
                }
                // Injection results go to onHomepageInjectionsLoaded, which adds banners only if
                // rows already exist.
                viewModel!!.retrieveHomepageInjections()
                    .observe(
                        viewLifecycleOwner
                    ) { result: Resource<List<BannerInjection>> ->
                        onHomepageInjectionsLoaded(
                            this@MainHomeBelowFoldPHFragment,
                            c,
                            result
                        )
                    }
            }
            // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed
            // during the delay.
            viewLifecycleOwner.lifecycleScope.launch {
                // Waits 250 ms before asking for the config.
                delay(250)
                // Removes observers left on the previous config data before observing the new one.
                if (viewModel?.homepageConfig != null) {
                    viewModel!!.homepageConfig?.removeObservers(this@MainHomeBelowFoldPHFragment.viewLifecycleOwner)
                }
                viewModel
                    ?.retrieveHomepageConfig()
                    ?.observe(viewLifecycleOwner) { result ->
                        onHomepageConfigLoaded(this@MainHomeBelowFoldPHFragment, c, result)
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only while the fragment is visible, attached and not being removed; it then reloads the
     * rows and refreshes a HomepageServiceFragment if one sits in homepageServiceContainer.
     */
    fun refreshHomepageServices() {
        try {
            if (isVisible && !isDetached && !isRemoving && activity != null) {
                loadHomePageStuff()
                val fragment = childFragmentManager.findFragmentById(IdRes.homepageServiceContainer)
                if (fragment is HomepageServiceFragment) {
                    fragment.refresh()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun scrollToTop() {
        try {
            // Scrolls to the top; a missing binding or scroll view makes this a no-op.
            binding?.scrollView?.scrollTo(0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Walks every row of contentLayout, finds its rvItems list, and for ListingCardAdapter rows
     * sets every item unfavourited and redraws each position. Each row has its own try, so one
     * failing row does not stop the rest.
     */
    fun clearFavourites() {
        try {
            val childCount = binding!!.contentLayout.childCount
            for (i in 0 until childCount) {
                try {
                    val recyclerView = binding!!.contentLayout.getChildAt(i)
                        .findViewById<RecyclerView>(IdRes.rvItems)
                    if (recyclerView != null && recyclerView.adapter is ListingCardAdapter) {
                        val adapter = recyclerView.adapter as ListingCardAdapter
                        val size = adapter.itemsList.size
                        for (j in 0 until size) {
                            (adapter.itemsList[j] as ListingViewItem).isFavourited = false
                            adapter.notifyItemChanged(j)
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

    /**
     * Clears every mark, then re-applies marks from the locally stored favourites; for a guest
     * only the clearing happens. Each favourite scans every row, e.g. 3 favourites over 4 listing
     * rows is 12 row scans.
     */
    fun refreshFavourites() {
        if (isVisible && !isDetached && !isRemoving && activity != null) {
            clearFavourites()
            // -1 means no logged-in user, so no favourites are applied.
            if (MApplication.instance?.loginUserId != -1L) {
                val favouriteListings: List<ListingFavourite>? = viewModel?.getAllFavouriteListing()
                if (favouriteListings != null) {
                    for (favourite in favouriteListings) {
                        try {
                            setListingFavourited(favourite.listing_uid.toString(), true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the mark on the first item with this uid in each listing row; the same listing shown in
     * two rows is updated in both, but only the first match within a row, because of the break.
     */
    fun setListingFavourited(listingUid: String, favourited: Boolean) {
        try {
            // When the binding is gone the !! throws and the outer catch ends the call silently.
            val childCount = binding!!.contentLayout.childCount
            for (i in 0 until childCount) {
                try {
                    val recyclerView = binding!!.contentLayout.getChildAt(i)
                        .findViewById<RecyclerView>(IdRes.rvItems)
                    if (recyclerView != null && recyclerView.adapter is ListingCardAdapter) {
                        val adapter = recyclerView.adapter as ListingCardAdapter
                        val size = adapter.itemsList.size
                        for (j in 0 until size) {
                            if ((adapter.itemsList[j] as ListingViewItem).listingUid == listingUid) {
                                (adapter.itemsList[j] as ListingViewItem).isFavourited = favourited
                                adapter.notifyItemChanged(j)
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here means no event is handled while the fragment is paused.
        try {
            eventBus?.unregister(this)
            // From now on a resume only re-syncs favourites instead of reloading every row.
            shouldRefresh = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        if (eventBus != null) {
            // The check keeps a second register call from reaching EventBus, which throws when a
            // subscriber is already registered.
            if (!eventBus!!.isRegistered(this)) {
                eventBus!!.register(this)
            }
        }
        try {
            // A full load happens on the first resume after view creation; later resumes only
            // re-sync favourite marks, which may have changed on other screens.
            if (shouldRefresh) {
                loadHomePageStuff()
            } else {
                refreshFavourites()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles only events tagged with TAG, which the listing adapters built here carry, and drops
     * events while a request is in flight. actionType 2 favourites, 3 unfavourites, other values
     * are ignored. The mark changes at once and is reverted if the response is not successful.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingFavouriteClicked(
        event: FavouriteListingActionClickEvent
    ) {
        if ((event.tag == null) || (event.tag != TAG)) return
        if (isFavouriteInProgress) return
        when (event.actionType) {
            2 -> {
                // Set before the request so a second tap that arrives while waiting is dropped.
                isFavouriteInProgress = true
                val favourite = ListingFavourite().apply {
                    listing_uid = event.listingViewItem.listingUid
                    user_id = MApplication.instance?.loginUserId!!
                }
                // Marks the card before the server answers, so the tap shows at once.
                this@MainHomeBelowFoldPHFragment.setListingFavourited(event.listingViewItem.listingUid!!, true)

                // The listing is rebuilt from the card's parcelable for the request.
                viewModel?.favouriteListing(event.listingViewItem.listingParcelable.toListing())
                    ?.observe(this) { result: Resource<*>? ->
                        if (result?.status != Status.LOADING &&
                            (
                                    result?.status?.isSuccessful == true &&
                                            (result.data as BaseResponse?)?.isSuccessful == true
                                    ).not()) {
                            // E.g. a SUCCESS result whose body says isSuccessful false: the server
                            // message is shown, the mark is reverted to false and the flag is
                            // cleared.
                            if ((result?.data as BaseResponse?)?.isSuccessful != true){
                                toast?.cancel()
                                toast = Toast.makeText(activity, (result?.data as BaseResponse?)?._message, Toast.LENGTH_SHORT)
                                toast?.show()
                                this@MainHomeBelowFoldPHFragment
                                    .setListingFavourited(event.listingViewItem.listingUid!!, false)
                            }

                            // Ends the request on any non-loading failure, letting the next tap
                            // through.
                            if (isFavouriteInProgress && (result?.status != Status.LOADING)) {
                                isFavouriteInProgress = false
                            }
                            return@observe
                        }

                        // Only a fully successful result reaches this point, since failures
                        // returned above.
                        if (result?.status == Status.SUCCESS) {
                            toast?.cancel()
                            toast = Toast.makeText(activity, context?.getString(StringRes.listing_favourited), Toast.LENGTH_SHORT)
                            toast?.show()
                        }

                        // if result.status == SUCCESS or ERROR
                        if (result?.status != Status.LOADING) {
                            isFavouriteInProgress = false
                        }
                    }
            }
            // Mirrors the favourite case: the mark is cleared at once and set back to true if the
            // request fails.
            3 -> {
                isFavouriteInProgress = true
                val favourite = ListingFavourite().apply {
                    listing_uid = event.listingViewItem.listingUid
                    user_id = MApplication.instance?.loginUserId!!
                }
                this@MainHomeBelowFoldPHFragment.setListingFavourited(event.listingViewItem.listingUid!!, false)

                // Unlike favouriting, only the uid is sent.
                viewModel?.unfavouriteListing(event.listingViewItem.listingUid!!)
                    ?.observe(this) { result: Resource<*>? ->
                        if (result?.status != Status.LOADING &&
                            (
                                result?.status?.isSuccessful == true &&
                                    (result.data as BaseResponse?)?.isSuccessful == true
                            ).not()
                        ) {
                            // On failure the server message is shown and the card is marked
                            // favourited again.
                            if ((result?.data as BaseResponse?)?.isSuccessful != true){
                                toast?.cancel()
                                toast = Toast.makeText(activity, (result?.data as BaseResponse?)?._message, Toast.LENGTH_SHORT)
                                toast?.show()
                                this@MainHomeBelowFoldPHFragment
                                    .setListingFavourited(event.listingViewItem.listingUid!!, true)
                            }

                            // Ends the request on failure so later taps are accepted.
                            if (isFavouriteInProgress && (result?.status != Status.LOADING)) {
                                isFavouriteInProgress = false
                            }
                            return@observe
                        }

                        // A full success shows the unfavourited message.
                        if (result?.status == Status.SUCCESS) {
                            toast?.cancel()
                            toast = Toast.makeText(activity, context?.getString(StringRes.listing_unfavourited), Toast.LENGTH_SHORT)
                            toast?.show()
                        }

                        // if result.status == SUCCESS or ERROR
                        if (result?.status != Status.LOADING) {
                            isFavouriteInProgress = false
                        }
                    }
            }
        }
    }

    /**
     * Handles prompts tagged with TAG. promptType 1 searches, promptType 2 posts a
     * LOCAL_POST_LISTING event with the prompt's extras; other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingPromptsClicked(event: ListingPromptActionClickEvent) {
        if (event.tag != TAG) return
        when (event.target?.promptType) {
            // With search filters, a LOCAL_SEARCH event addressed to MainNewActivity.TAG carries
            // them; without filters, search suggestions open with listing types chosen from the
            // user type.
            1 ->
                if (event.target.searchFilters != null) {
                    val actionEvent = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_SEARCH).apply {
                        filters = event.target.searchFilters
                    }
                    EventBus.getDefault().post(actionEvent)
                } else {
                    val params = SearchParams()
                    // userType 4 or 3 searches listing types 2 and 3; any other type, or no user,
                    // searches type 1.
                    val isForeignBroker =
                            MApplication.instance?.refreshUser()?.user?.userType == 4
                    if (isForeignBroker) {
                        params.listingTypes = arrayListOf(2, 3)
                    } else {
                        val isSD =
                                MApplication.instance?.refreshUser()?.user?.userType == 3
                        if (isSD) {
                            params.listingTypes = arrayListOf(2, 3)
                        } else {
                            params.listingTypes = arrayListOf(1)
                        }
                    }
                    // Zoom is passed as the string "20", and the host activity is cast to
                    // MainNewActivity to open the suggestions.
                    params.zoom = "20"
                    (activity as MainNewActivity).openSearchSuggestions(params)
                }
            2 -> {
                val actionEvent = LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_POST_LISTING).apply {
                    extras = event.target.extras
                }
                EventBus.getDefault().post(actionEvent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoutOutActionEvent(event: ShoutOutActionEvent) {
        try {
            // Only actionType 1 opens the shoutout; other actions are ignored.
            if (event.actionType != 1) return

            // Logs view_shoutout with the shoutout id; a failure here still lets the details
            // screen open.
            try {
                JSONObject().apply {
                    put("shoutout_id", event.target._id)
                    put("countryCode", "PHL")
                }.also {
                    MApplication.instance?.trackEvent(
                        "view_shoutout",
                        it,
                        MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Passes the uid, the shoutout itself and the summary text from the event.
            val intent = Intent(requireActivity(), ShoutoutDetailsActivity::class.java).apply {
                putExtra("intent_xtra_shout_out_id", event.target._uid)
                putExtra("intent_xtra_shout_out", event.target)
                putExtra("intent_xtra_shoutout_summary_text", event.summary)
            }
            // Started from the host activity with request code 147; a detached fragment throws at
            // requireActivity and the outer catch ends the call.
            requireActivity().startActivityForResult(intent, 147)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Trims to numberItems in the same way as listing rows: a positive value keeps that many from
     * the front, 0 or less keeps all.
     */
    override fun createShoutoutsAdapter(
        shoutOuts: List<ShoutOut>,
        rowDetails: JsonDynamicList
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        var items: ArrayList<ShoutoutViewItem> =
            toShoutoutViewItems(shoutOuts)
        try {
            if (rowDetails.numberItems > 0 &&
                items.size > rowDetails.numberItems
            ) items = ArrayList(items.subList(0, rowDetails.numberItems))
        } catch (e: Exception) {
        }
        return ShoutoutAdapter(activity, items, -1L)
    }

    /**
     * Returns an empty list for null input. Country data is loaded once per call into a
     * code-to-entry map for AppHelper.buildShoutOutDescription, and each shoutout is mapped in its
     * own try so a failing one is dropped alone.
     */
    fun toShoutoutViewItems(shoutouts: List<ShoutOut>?): ArrayList<ShoutoutViewItem> {
        val items = ArrayList<ShoutoutViewItem>()
        if (shoutouts == null) return items

        val countryMap = HashMap<String, JSONObject>()
        try {
            // If the country file fails to load, the map stays empty and descriptions are built
            // without it.
            val countries = JsonFileStore.loadCountries(requireContext()).getJSONArray("countries")
            countries?.let {
                // A bad entry is skipped on its own; a repeated code overwrites the earlier entry.
                for (i in 0..<it.length()) {
                    try {
                        val country = it.getJSONObject(i)
                        countryMap[country.getString("code")] = country
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Taken once so every item is judged against the same instant.
        val t = Calendar.getInstance().getTime().time
        for (shoutOut in shoutouts) {
            try {
                val item: ShoutoutViewItem
                // An _id of -1 becomes an unloaded placeholder with owner_id -1.
                if (shoutOut._id == -1L) {
                    item = ShoutoutViewItem().apply {
                        owner_id = -1L
                        isLoaded = false
                    }
                } else {
                    item = ShoutoutViewItem().apply {
                        isLoaded = true
                        this.shoutOut = shoutOut
                        shoutoutViewType = 9
                        owner_id = shoutOut.user_id
                        // Name and profile url are filled only when the shoutout carries a user.
                        shoutOut.user?.let { user ->
                            ownerProfileName = user.firstName
                            ownerProfileUrl = user.profileUrl
                        }
                        summaryText =
                                AppHelper.buildShoutOutDescription(
                                        activity,
                                        shoutOut,
                                        countryMap
                                )
                        // expiredAt is compared directly with the current time in milliseconds;
                        // e.g. expiredAt 1000 and now 1500 gives expired.
                        isExpired = (t > shoutOut.expiredAt)
                    }
                }
                items.add(item)
            } catch (e: Exception) {
            }
        }
        return items
    }

    /**
     * Read-only access to the view model, null before onCreateView.
     */
    val homeViewModel: HomePHViewModel?
        get() = viewModel

    /**
     * Snapshots values at construction and answers the MapStats getters from them: min is the
     * user's saved listing count for "PHL", max is counter, labels are the version name and code,
     * step count is the user flags, current value is the user type. counter is private and never
     * changed, so max is always 0.
     */
    class InjectionRulesChecker(packageInfo: PackageInfo) : MapStats {
        private var counter = 0
        private val savedCount: Int
        private val userType: Int

        private val userFlags: Int

        /**
         * Pairs the version name with the version code from the package info given to the
         * constructor.
         */
        private val versionInfo: Pair<String, Int> =
            Pair(packageInfo.versionName, packageInfo.versionCode)

        init {
            // INIT THE MAPSTAT STUFFS
            val user =
                    MApplication.instance?.refreshUser()?.user
            // -1 when there is no user; otherwise the user type read at construction.
            this.userType = if (user == null) -1 else
                MApplication.instance?.refreshUser()?.user!!.userType
            val user1 =
                    MApplication.instance?.refreshUser()?.user
            // -1 when there is no user; otherwise the user's flags read at construction.
            this.userFlags =
                if (user1 == null) -1 else MApplication.instance?.refreshUser()?.user!!.flags
            // Counts the logged-in user's listings for "PHL" through the repository.
            savedCount = ListingRepository.getInstance()
                .getUserListingsByCountry(MApplication.instance?.loginUserId!!, "PHL").size
        }

        override fun getMinValue(): Int {
            return savedCount
        }

        override fun getMaxValue(): Int {
            return counter
        }

        override fun getLabels(): Pair<String, Int> {
            return versionInfo
        }

        override fun getStepCount(): Int {
            return userFlags
        }

        override fun getCurrentValue(): Int {
            return userType
        }
    }

    /**
     * A project without a uid shows an error toast and stops. Otherwise it logs project_click with
     * the title, position and source row, then opens the project details; a logging failure is
     * ignored so navigation still happens.
     */
    private fun trackProjectClick(project: ESProject, pos: Int, tag: String) {
        if (project.uid == null) {
            Toast.makeText(requireContext(), getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show()
            return
        }

        try {
            JSONObject().apply {
                put("project_id", project.uid)
                put("projectName", project.resultTitle)
                put("index", pos)
                put("source", tag)
                // Unlike the other events, the country code comes from the stored spk_country
                // preference.
                put(
                    "countryCode",
                    AppPreferences.getInstance(MApplication.instance)
                        .getString("spk_country")
                )
            }.also {
                MApplication.instance?.trackEvent(
                    "project_click",
                    it,
                    MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                )
            }
        } catch (e: Exception) {
        }

        startActivity(ProjectDetailsPageActivity.createIntent(requireContext(), project.uid))
    }

    override fun createProjectsAdapter(
        projects: List<ESProject>,
        rowDetails: JsonDynamicList
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Rows are trimmed to numberItems when it is positive; 0 or less means no limit, as in the
        // listing rows.
        return if (rowDetails.cardType == "projectCard_2")
            // "projectCard_2" rows use the featured adapter, which takes a mutable list; any other
            // card type uses the default-design list adapter. Both send clicks to
            // trackProjectClick with the row identifier as source, and a null identifier throws at
            // the click.
            FeaturedProjectAdapter(
                (if (rowDetails.numberItems > 0) projects.take(rowDetails.numberItems) else projects).toMutableList<ESProject?>(),
                requireContext(),
                object : FeaturedProjectAdapter.OnProjectClickListener {
                    override fun onProjectClicked(project: ESProject, i: Int) {
                        this@MainHomeBelowFoldPHFragment.trackProjectClick(
                            project,
                            i,
                            rowDetails.identifier!!
                        )
                    }
                }
            )
        else
            ProjectListAdapter(
                if (rowDetails.numberItems > 0) projects.take(rowDetails.numberItems) else projects,
                requireContext(),
                ProjectListAdapter.DESIGN_DEFAULT,
                object : ProjectListAdapter.OnProjectClickListener {
                    override fun onItemClick(item: ESProject, i: Int) {
                        this@MainHomeBelowFoldPHFragment.trackProjectClick(
                            item,
                            i,
                            rowDetails.identifier!!
                        )
                    }
                }
            )
    }

    companion object {
        /**
         * The simple class name; it tags adapters built here and filters EventBus events back to
         * this fragment.
         */
        private val TAG: String = MainHomeBelowFoldPHFragment::class.java.simpleName

        /**
         * LOADING shows the loading state. A successful non-null list adds banners only when rows
         * already exist; if the config has not arrived yet, onHomepageConfigLoaded adds them from
         * the stored value after building rows. Other results do nothing.
         */
        private fun onHomepageInjectionsLoaded(
                this_: MainHomeBelowFoldPHFragment,
                c: InjectionRulesChecker,
                result: Resource<List<BannerInjection>>?
        ) {
            if (result?.status == Status.LOADING) {
                this_.showLoadingState(this_.binding!!.contentLayout)
            } else if ((result?.status == Status.SUCCESS && result.data != null)) {
                if (this_.binding!!.contentLayout.childCount > 0) {
                    this_.addBannerInjections(this_.binding!!.contentLayout, result.data!!, c)
                }
            }
        }

        /**
         * Ignores LOADING, then clears the layout, stops the spinner and either rebuilds rows from
         * a successful config or shows an error snackbar; finally it shows emptyText when no rows
         * remain.
         */
        private fun onHomepageConfigLoaded(
            this_: MainHomeBelowFoldPHFragment,
            c: InjectionRulesChecker,
            result: Resource<List<JsonDynamicViewItem>>?
        ) {
            // show the loading state if not done yet
            try {
                if (result?.status == Status.LOADING) return

                // Removing all views drops rows from the previous load so rebuilt rows do not
                // stack; this happens on error too, so a failed reload leaves the layout empty.
                this_.showLoadingState(this_.binding!!.contentLayout)
                this_.binding?.contentLayout?.removeAllViews()

                if (this_.binding?.refreshLayout != null) {
                    this_.binding?.refreshLayout?.isRefreshing = false
                }

                if (result?.status == Status.SUCCESS &&
                    result?.data != null
                ) {
                    val items: List<JsonDynamicViewItem> = result.data!!
                    // Each item is built in its own try, so one failing row is skipped without
                    // stopping the rest.
                    for (item in items) {
                        try {
                            var layout: View? = null
                            if (item is JsonDynamicList) {
                                // Only JsonDynamicList items whose rules pass against the checker
                                // get a layout; others are skipped.
                                if (AppHelper.evaluateRules(
                                        item.rules,
                                        c
                                    )
                                ) {
                                    layout =
                                        this_.buildDynamicRow(item, null, this_.binding!!.contentLayout)
                                }
                            }
                            if (layout != null) {
                                // Rows are placed by identifier, so a row with the same identifier
                                // is replaced rather than duplicated.
                                this_.addOrReplaceView(
                                    this_.binding!!.contentLayout,
                                    this_.binding!!.refreshLayout,
                                    layout,
                                    item.identifier
                                )
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    // Banners from the stored injection result go in after the rows, since banners
                    // are placed among the rows just built.
                    val hasInjection =
                        (this_.viewModel?.homepageInjections?.value?.data != null)
                    if (hasInjection) {
                        this_.addBannerInjections(
                            this_.binding?.contentLayout!!,
                            this_.viewModel?.homepageInjections?.value?.data!!,
                            c
                        )
                    }
                } else if (result?.errorMessage != null) {
                    // The result's own error message is preferred; without one a generic loading
                    // error is shown.
                    SnackbarUtils.showSnackbar(
                        this_.binding?.contentLayout,
                        result.errorMessage,
                        null,
                        Snackbar.LENGTH_SHORT
                    )
                } else {
                    SnackbarUtils.showSnackbar(
                        this_.binding?.contentLayout,
                        this_.resources.getString(StringRes.error_loading_homepage),
                        null,
                        Snackbar.LENGTH_SHORT
                    )
                }

                // The empty text shows only when no row was added.
                if ((this_.binding?.contentLayout?.childCount == 0)) {
                    this_.binding?.emptyText?.visibility = View.VISIBLE
                } else {
                    this_.binding?.emptyText?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
