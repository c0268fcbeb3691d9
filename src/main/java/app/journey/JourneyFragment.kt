/*
 * Shows the user's journeys as a card with a collapsible popup list, and lets the user create,
 * switch and delete journeys. Loading first clears stored journeys for the chosen country through
 * UserJourneyRepository, then observes JourneyViewModel. The results fill a JourneyAdapter whose
 * last row is an add button, and the displayed journey goes into a child UserJourneyFragment plus
 * the header progress views. Creation runs through a user-type bottom sheet and, outside "MYS", a
 * property-type sheet, which turn the picks into journey type codes 1–16. EventBus events start
 * creation, delete journeys and update completion percentages; selectedJourneyId and popupFragment
 * track which journey is on screen.
 */
package app.journey

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DetailCardBinding
import app.listing.ui.JourneyAdapter
import app.listing.ui.StringListAdapter
import app.listing.ui.SubtitleListAdapter
import app.pin.LoadingDialog
import app.repository.UserJourneyRepository
import app.resources.AnimRes
import app.resources.AppBase
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.StringRes
import com.google.firebase.analytics.FirebaseAnalytics
import com.welsavo.models.eventbus.UserJourneyClickEvent
import com.welsavo.models.eventbus.UserJourneyStatusChangeEvent
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.UserJourney2
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.UserJourney2UpdateParams
import com.welsavo.models.view.JourneyListViewItem
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.models.viewmodel.JourneyViewModel
import dialog.ListBottomSheetDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import util2.AppHelper
import util2.DebugLog
import util2.SnackbarUtils
import kotlin.math.min

/**
 * Registers with EventBus in onCreateView and unregisters in onDestroy. Binding is nulled in
 * onDestroyView, so view access after that point goes through binding?. or fails on binding!!.
 */
class JourneyFragment : Fragment() {

    /**
     * Shown at the start of each load, delete and create, and dismissed with dismissDelayed once a
     * non-LOADING result arrives; LOADING emissions leave it showing.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Child fragment for the journey currently displayed. bindSelectedJourney creates a new one on
     * every call, refreshIfAdded asks it to reload its steps, and onJourneyDeleted treats non-null
     * as "a journey has been shown".
     */
    var popupFragment: UserJourneyFragment? = null
    /**
     * Null after onDestroyView; methods that use binding!! assume the view still exists.
     */
    var binding: DetailCardBinding? = null

    /**
     * When true, the next onResume reloads through refreshIfAdded; refreshIfAdded sets it back to
     * false after a normal run.
     */
    var isReloading = false
    /**
     * -1 means no journey is displayed (set by showNoJourneyView). Delete and completion events
     * compare their id with this to decide whether the header or the child fragment must change.
     */
    var selectedJourneyId: Long = -1

    private val eventBus: EventBus = EventBus.getDefault()

    /**
     * Cleared by the first onResume that takes the delayed-load path, so that initial load runs
     * once per fragment instance unless isReloading forces another.
     */
    private var shouldRefreshOnResume: Boolean = true
    /**
     * Written here only by showNoJourneyView.
     */
    var currentPage: String = ""

    /**
     * Gate for onJourneysLoaded: set by loadJourneys and cleared after the first SUCCESS or error
     * result. Emissions that arrive while it is false are ignored, so the popup is not rebuilt
     * again.
     */
    private var isLoadingJourneys = false
    private var firebaseAnalytics: FirebaseAnalytics? = null

    private var countryViewModel: CountryViewModel? = null
    private var journeyViewModel: JourneyViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DetailCardBinding.inflate(inflater, container, false)

        // A custom factory is needed because the constructor takes the application cast to
        // AppBase. Scoping to this fragment means the same instance is returned when the view is
        // recreated.
        countryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {


            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CountryViewModel(requireActivity().applicationContext as AppBase) as T
            }
        }).get(CountryViewModel::class.java)

        // Built from countryViewModel's chosenCountry, so the country view model must already
        // exist; this is why the two are obtained in this order.
        journeyViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {


            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return JourneyViewModel(requireActivity().applicationContext as AppBase, countryViewModel!!.chosenCountry) as T
            }
        }).get(JourneyViewModel::class.java)

        // The divider is visible only while the popup is open (see
        // showJourneyPopup/hideJourneyPopup), so tapping it acts as a close button.
        binding?.imageBadge?.setOnClickListener { view -> onPopupToggleClicked(view) }
        binding?.dividerView?.setOnClickListener { view -> onCloseClicked(view) }

        // onCreateView runs again on each view recreation while the fragment stays registered, and
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        loadingDialog = LoadingDialog(activity)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        DebugLog.logError(TAG, "onCreateView " + countryViewModel!!.chosenCountry)
        return binding?.rootView
    }

    override fun onDestroy() {
        DebugLog.logError(TAG, "onDestroy")
        super.onDestroy()
        // Events can still arrive between onDestroyView and here; their view updates go through
        // binding?. and do nothing once binding is null.
        eventBus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun onPopupToggleClicked(view: View) {
        // Once the card has been measured, its height is recomputed 300 ms later so it matches the
        // current row count before toggling.
        if (binding!!.cardContent.measuredHeight > 0) {
            scheduleHeightAdjust()
        }
        // The popup counts as open only when both views are visible, so a half-shown state is
        // treated as closed and opened fully.
        if (binding!!.dividerView.visibility != View.VISIBLE || binding!!.cardContent.visibility != View.VISIBLE) {
            showJourneyPopup()
        } else {
            hideJourneyPopup()
        }
    }

    fun onCloseClicked(view: View?) {
        hideJourneyPopup()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUserJourneyClickEvent(event: UserJourneyClickEvent) {
        try {
            when (event.type) {
                1 -> {
                    try {
                        val params = JSONObject()
                        params.put("source", "journeys_popup")
                        params.put("countryCode", countryViewModel?.chosenCountry)
                        // The user is looked up through refreshUser, and user_type is added only
                        // when a user exists.
                        if (AppBase.getInstance()?.refreshUser()?.user != null) {
                            params.put("user_type", AppBase.getInstance()?.refreshUser()?.user?.userType)
                        }
                        AppBase.getInstance()?.trackEvent("start_journey_click", params, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Outside the tracking try block, so the dialog opens even when building the
                    // analytics parameters fails.
                    showUserTypeDialog()
                }

                2 -> {
                    if (event.newTarget != null) {
                        loadingDialog?.show()
                        // The server delete goes by userJourneyUid, while removal from the adapter
                        // later goes by the numeric userJourneyId.
                        val resourceLiveData = journeyViewModel?.deleteJourney(event.newTarget.userJourneyUid)
                        // Observed with the fragment itself as lifecycle owner, unlike
                        // createJourney, which uses viewLifecycleOwner.
                        resourceLiveData?.observe(this) { resource -> onJourneyDeleted(event, resource) }
                    }
                }
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    private fun onJourneyDeleted(event: UserJourneyClickEvent, resource: Resource<BaseResponse>?) {
        // Success needs both SUCCESS status and a successful response body. Any other non-LOADING
        // result, including SUCCESS with an unsuccessful body, falls through to the toast with
        // errorMessage.
        if (resource != null && resource.status == Status.SUCCESS) {
            if (resource.data != null && resource.data!!.isSuccessful) {
                loadingDialog?.dismissDelayed()

                val adapter = binding?.recyclerDetails?.adapter
                if (adapter is JourneyAdapter) {
                    adapter.removeJourney(event.newTarget!!.userJourneyId)
                }
                // Relayout now, then resize the card 300 ms later so it shrinks by the removed
                // row.
                binding?.cardContent?.requestLayout()
                scheduleHeightAdjust()
                // If the deleted journey was the one displayed, the new first row is shown when it
                // is a journey row (viewType 1). Example: [A, B, add] with A deleted gives [B,
                // add], and B is bound. With [A, add], position 0 is the add row, nothing is
                // bound, and the count check below shows the empty view.
                if (popupFragment != null && selectedJourneyId == event.newTarget!!.userJourneyId) {
                    val adapter2 = binding?.recyclerDetails?.adapter
                    if (adapter2 is JourneyAdapter) {
                        val item = adapter2.getJourney(0)
                        if (item.getViewType() == 1) {
                            bindSelectedJourney(item)
                        }
                    }
                }
                // Only the add button is left
                if (binding?.recyclerDetails?.adapter?.itemCount == 1) {
                    showNoJourneyView()
                }
                return
            }
        }
        // Null resources also end up here, because a null status is not LOADING.
        if (resource?.status != Status.LOADING) {
            loadingDialog?.dismissDelayed()
            Toast.makeText(activity, resource?.errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The four rows are in a fixed order (buyer, seller, tenant, landlord). The click position is
     * the only thing passed on, so this order defines the mapping used below and in
     * showPropertyTypeDialog.
     */
    fun showUserTypeDialog() {
        val values = ArrayList<app.listing.ui.SubtitleListAdapter.ViewItem?>()
        values.add(app.listing.ui.SubtitleListAdapter.ViewItem(resources.getString(StringRes.buyerUserTypeTitle), resources.getString(StringRes.buyerUserTypeDesc)))
        values.add(app.listing.ui.SubtitleListAdapter.ViewItem(resources.getString(StringRes.sellerUserTypeTitle), resources.getString(StringRes.sellerUserTypeDesc)))
        values.add(app.listing.ui.SubtitleListAdapter.ViewItem(resources.getString(StringRes.tenantUserTypeTitle), resources.getString(StringRes.tenantUserTypeDesc)))
        values.add(app.listing.ui.SubtitleListAdapter.ViewItem(resources.getString(StringRes.landlordUserTypeTitle), resources.getString(StringRes.landlordUserTypeDesc)))
        val userTypeBottomDialog = ListBottomSheetDialog().setTitle(resources.getString(StringRes.userTypeDialogTitle)).setDesc(null).setHasDecorator(false)
        userTypeBottomDialog.setAdapter(SubtitleListAdapter(activity, values, true, object : SubtitleListAdapter.OnViewItemClickListener {


            override fun onViewItemClick(view: View?, item: app.listing.ui.SubtitleListAdapter.ViewItem?, position: Int) {
                // -1 means "create nothing here"; outside "MYS" it stays -1 because the
                // property-type sheet creates the journey later.
                var journeyType: Int = -1

                // Malaysia has no property type step
                when (countryViewModel?.chosenCountry == "MYS") {
                    // Positions map directly to single-step types. For example, 2 (tenant) gives
                    // 16, which toListViewItem titles "Tenant's Journey", and 3 (landlord) gives
                    // 15.
                    true -> when (position) {
                        0 -> {
                            journeyType = 13
                        }

                        1 -> {
                            journeyType = 14
                        }

                        2 -> {
                            journeyType = 16
                        }

                        3 -> {
                            journeyType = 15
                        }
                    }

                    // The same row position is forwarded, and that sheet turns it into a userType
                    // code.
                    false -> showPropertyTypeDialog(position)
                }
                // Dismissed in both branches; the property-type sheet opened above is a separate
                // dialog.
                userTypeBottomDialog.dismiss()
                if (journeyType > 0) {
                    createJourney(journeyType)
                }
            }
        }))
        userTypeBottomDialog.show(parentFragmentManager, "create_journey_user_type")
    }

    /**
     * Positions from the user-type sheet become userType codes 1, 2, 4, 3, so tenant is 4 and
     * landlord is 3, matching onPropertyTypeSelected. A position outside 0..3 leaves no title and
     * userType -1, so picking a row later creates nothing.
     */
    fun showPropertyTypeDialog(position: Int) {
        val propertyTypeBottomDialog = ListBottomSheetDialog()
        val values = ArrayList<String>()
        var userType: Int = -1
        values.add(resources.getString(StringRes.propertyTypeHdb))
        values.add(resources.getString(StringRes.propertyTypeCondo))
        values.add(resources.getString(StringRes.propertyTypeLanded))
        when (position) {
            0 -> {
                propertyTypeBottomDialog.setTitle(resources.getString(StringRes.buyerPropertyTypeTitle))
                userType = 1
            }

            1 -> {
                propertyTypeBottomDialog.setTitle(resources.getString(StringRes.sellerPropertyTypeTitle))
                userType = 2
            }

            2 -> {
                propertyTypeBottomDialog.setTitle(resources.getString(StringRes.tenantPropertyTypeTitle))
                userType = 4
            }

            3 -> {
                propertyTypeBottomDialog.setTitle(resources.getString(StringRes.landlordPropertyTypeTitle))
                userType = 3
            }
        }
        // The listener's own position parameter shadows the outer one, so the outer choice is
        // carried into it through this read-only copy.
        val selectedType = userType
        propertyTypeBottomDialog.setDesc(null).setHasDecorator(false).setAdapter(StringListAdapter(activity, values, object : StringListAdapter.StringItemClickListener {


            override fun onItemClick(position: Int) {
                onPropertyTypeSelected(selectedType, propertyTypeBottomDialog, position)
            }
        }))
        // The sheet is shown only while the fragment is attached to an activity.
        if (activity != null && activity!!.supportFragmentManager != null) {
            propertyTypeBottomDialog.show(activity!!.supportFragmentManager, "create_journey_property_type")
        }
    }

    // Journey types per user type: HDB, condo, landed
    private fun onPropertyTypeSelected(userType: Int, propertyTypeBottomDialog: ListBottomSheetDialog, position: Int) {
        // The codes follow journeyType = userType + 4 × position. For example, userType 4 (tenant)
        // with position 1 gives 8, titled "Condo Tenant's Journey". An unmatched userType or
        // position leaves -1, and no journey is created.
        var journeyType: Int = -1
        when (userType) {
            1 -> when (position) {
                0 -> {
                    journeyType = 1
                }

                1 -> {
                    journeyType = 5
                }

                2 -> {
                    journeyType = 9
                }
            }

            2 -> when (position) {
                0 -> {
                    journeyType = 2
                }

                1 -> {
                    journeyType = 6
                }

                2 -> {
                    journeyType = 10
                }
            }

            3 -> when (position) {
                0 -> {
                    journeyType = 3
                }

                1 -> {
                    journeyType = 7
                }

                2 -> {
                    journeyType = 11
                }
            }

            4 -> when (position) {
                0 -> {
                    journeyType = 4
                }

                1 -> {
                    journeyType = 8
                }

                2 -> {
                    journeyType = 12
                }
            }
        }
        // Dismissed before the create request starts, even when nothing is created.
        propertyTypeBottomDialog.dismiss()
        if (journeyType > 0) {
            createJourney(journeyType)
        }
    }

    override fun onResume() {
        // The reload path wins over the first-load path. Handler() binds to the calling thread's
        // looper, here the main thread, and runs the first load 50 ms after resume.
        super.onResume()
        if (isReloading) {
            refreshIfAdded()
        } else if (shouldRefreshOnResume) {
            Handler().postDelayed({ this.loadJourneysDelayed() }, 50)
            // Cleared right away, so coming back to this fragment later reloads only when
            // isReloading is set.
            shouldRefreshOnResume = false
        }
    }

    fun refreshIfAdded() {
        try {
            // Runs only while the fragment is attached and not being removed. Exceptions from
            // loading or from the child's reloadSteps are dropped.
            if (isAdded && !isDetached && !isRemoving && activity != null) {
                isReloading = true
                loadJourneys()
                if (popupFragment != null) {
                    popupFragment!!.reloadSteps()
                }
                isReloading = false
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Posted from onResume; any exception from loadJourneys is printed instead of escaping the
     * Handler callback.
     */
    fun loadJourneysDelayed() {
        try {
            loadJourneys()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadJourneys() {
        loadingDialog?.show()
        // Set before anything is observed, so the first result reaching onJourneysLoaded is
        // accepted.
        isLoadingJourneys = true
        try {
            // Stored journeys for the chosen country are deleted asynchronously, with null passed
            // for types. Observation starts on the main thread once the delete callback has run.
            UserJourneyRepository.getInstance().deleteJourneysByCountryAndTypesAsync(countryViewModel?.chosenCountry, null) { onNoOp(); Handler(Looper.getMainLooper()).post { observeJourneys() } }
        } catch (e: Exception) {
            loadingDialog?.dismissDelayed()
        }
    }

    private fun onNoOp() {
    }

    /**
     * Drops this fragment's observers on getUserJourneysLiveData before adding a new observer on
     * getMJourneys(true).
     */
    private fun observeJourneys() {
        if (journeyViewModel != null) {
            journeyViewModel!!.getUserJourneysLiveData()?.removeObservers(this)
        }
        if (journeyViewModel != null) {
            journeyViewModel!!.getMJourneys(true)?.observe(this) { resource -> onJourneysLoaded(resource) }
        }
    }

    private fun onJourneysLoaded(resource: Resource<List<UserJourney2>>?) {
        // Handles only results while a load is pending. On SUCCESS it rebuilds the popup and binds
        // a journey; on any other non-LOADING result (including null) it shows journeysLoadError.
        // LOADING results are ignored.
        if (resource != null && resource.status == Status.SUCCESS && isLoadingJourneys) {
            loadingDialog?.dismissDelayed()
            if (isLoadingJourneys) {
                if (resource.data != null) {
                    setUpPopupItems(resource.data!!)
                }
                // A null or empty list shows the empty view instead of binding a journey.
                if (resource.data == null || resource.data!!.size == 0) {
                    showNoJourneyView()
                } else {
                    // Example: lastJourneyId 42 with ids [7, 42] binds 42. A null last id, or one
                    // absent from the list, binds the first item, 7.
                    val lastJourneyId = if (journeyViewModel == null) null else journeyViewModel!!.getLastViewedJourney()
                    var showedJourney = false

                    for (uj2 in resource.data!!) {
                        if (lastJourneyId != null && uj2._id == lastJourneyId) {
                            bindSelectedJourney(toListViewItem(uj2))
                            showedJourney = true
                        }
                    }
                    if (!showedJourney) {
                        bindSelectedJourney(toListViewItem(resource.data!![0]))
                    }
                }
            }
            isLoadingJourneys = false
            return
        } else if (resource?.status != Status.LOADING && isLoadingJourneys) {
            loadingDialog?.dismissDelayed()
            Toast.makeText(activity, resources.getString(StringRes.journeysLoadError), Toast.LENGTH_SHORT).show()
            isLoadingJourneys = false
        }
    }

    /**
     * viewType 1 marks a journey row, as opposed to the add row's 2. An unknown type gets the
     * title "User Journey".
     */
    fun toListViewItem(uj: UserJourney2): JourneyListViewItem {
        val item = JourneyListViewItem()
        item.setViewType(1)
        item.setUserJourneyId(uj._id)
        item.setUserJourneyUid(uj._uid)
        item.setUserJourneyType(uj.type)
        item.setUserJourneyTitle(
            when (uj.type) {
                1 -> "HDB Buyer's Journey"
                2 -> "HDB Seller's Journey"
                3 -> "HDB Landlord's Journey"
                4 -> "HDB Tenant's Journey"
                5 -> "Condo Buyer's Journey"
                6 -> "Condo Seller's Journey"
                7 -> "Condo Landlord's Journey"
                8 -> "Condo Tenant's Journey"
                9 -> "Landed Buyer's Journey"
                10 -> "Landed Seller's Journey"
                11 -> "Landed Landlord's Journey"
                12 -> "Landed Tenant's Journey"
                13 -> "Buyer's Journey"
                14 -> "Seller's Journey"
                15 -> "Landlord's Journey"
                16 -> "Tenant's Journey"
                else -> "User Journey"
            }
        )
        // Completion comes from SnackbarUtils.calculateCompletion and is stored as Long;
        // bindSelectedJourney turns it back into the progress value and the "%" text.
        item.setCompletion(SnackbarUtils.calculateCompletion(uj).toLong())
        item.setData(uj)
        return item
    }

    /**
     * Builds a new adapter on each call: one row per journey in the given order plus a trailing
     * add row. The count is therefore journeys + 1, which onJourneyDeleted's "== 1" check and
     * adjustPopupHeight rely on. Returns early when the fragment has no activity.
     */
    fun setUpPopupItems(items: List<UserJourney2>) {
        try {
            DebugLog.logError(TAG, "setUpPopupItems - items " + items.size)
            if (activity == null) {
                return
            }
            val tempitems = ArrayList<JourneyListViewItem?>()

            for (uj in items) {
                tempitems.add(toListViewItem(uj));
            }
            // Trailing add button
            val item = JourneyListViewItem()
            item.setViewType(2)
            tempitems.add(item)

            // Each call sets a fresh LinearLayoutManager along with the new adapter.
            binding?.recyclerDetails?.setLayoutManager(LinearLayoutManager(context))

            val journeyAdapter = JourneyAdapter(activity, tempitems, object : JourneyAdapter.JourneyClickListener {


                override fun onJourneyClick(item: JourneyListViewItem?) {
                    onPopupJourneyClicked(item)
                }
            })

            // Replacing the adapter drops the previous selection; onJourneysLoaded calls
            // bindSelectedJourney afterwards, which selects a row on this adapter.
            binding?.recyclerDetails?.setAdapter(journeyAdapter)
            journeyAdapter.notifyDataSetChanged()
            DebugLog.logError(TAG, "setUpPopupItems - init adapter " + binding!!.recyclerDetails.adapter!!.itemCount)
            // Height is recomputed only after the 300 ms delay, once the new rows are in place.
            scheduleHeightAdjust()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs "popup_journey_click", shows the tapped journey, and closes the popup if it is open.
     */
    fun onPopupJourneyClicked(item: JourneyListViewItem?) {
        try {
            val params = JSONObject()
            params.put("journey_id", item!!.getUserJourneyId())
            params.put("journeyType", item.getUserJourneyType())
            params.put("countryCode", countryViewModel?.chosenCountry)
            if (AppBase.getInstance()?.refreshUser()?.user != null) {
                params.put("user_type", AppBase.getInstance()?.refreshUser()?.user?.userType)
            }
            AppBase.getInstance()?.trackEvent("popup_journey_click", params, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bindSelectedJourney(item!!)
        if (binding?.dividerView?.getVisibility() == View.VISIBLE) {
            hideJourneyPopup()
        }
    }

    /**
     * Resets selectedJourneyId to -1, hides the footer, shows the info area and turns the title
     * text into the start-journey button. It also empties frameBanner, closes the popup and logs
     * "journey_page" with -1 for id and type. popupFragment is left as it was.
     */
    fun showNoJourneyView() {
        DebugLog.logError(TAG, "Setting up no item view")
        selectedJourneyId = -1
        binding?.linearFooter?.setVisibility(View.GONE)
        binding?.linearInfo?.setVisibility(View.VISIBLE)
        binding?.titleText?.setOnClickListener { view -> onStartJourneyClicked(view) }
        binding?.frameBanner?.removeAllViews()
        currentPage = "No Journey Page"
        if (binding?.dividerView?.getVisibility() == View.VISIBLE) {
            hideJourneyPopup()
        }

        try {
            val params = JSONObject()
            params.put("journey_id", -1)
            params.put("journeyType", -1)
            params.put("countryCode", countryViewModel?.chosenCountry)
            if (AppBase.getInstance()?.refreshUser()?.user != null) {
                params.put("user_type", AppBase.getInstance()?.refreshUser()?.user?.userType)
            }
            AppBase.getInstance()?.trackEvent("journey_page", params, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every call creates a new UserJourneyFragment for the item and hands it the journey data when
     * present. The header shows the completion, e.g. 40 gives progress 40 and text "40%".
     */
    fun bindSelectedJourney(item: JourneyListViewItem) {
        selectedJourneyId = item.getUserJourneyId()
        popupFragment = UserJourneyFragment.newInstance(item.getUserJourneyId())
        if (item.getData() != null) {
            popupFragment?.setJourney(item.getData()!!)
        }
        try {
            binding?.progressBar?.progress = item.getCompletion().toInt()
            binding?.textTertiary?.text = "" + item.getCompletion() + "%"
            binding?.textBadge?.text = item.getUserJourneyTitle()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val animation = AnimationUtils.loadAnimation(activity, AnimRes.journeySwitch)
        // A 250 ms switch animation runs on the banner each time a journey is bound.
        animation.setDuration(250)
        binding?.frameBanner?.startAnimation(animation)

        if (popupFragment != null && !popupFragment!!.isAdded) {
            // replace swaps out any child already in journeyContainer; commit() applies the
            // transaction asynchronously.
            childFragmentManager.beginTransaction().replace(IdRes.journeyContainer, popupFragment!!).commit()
        }
        binding?.linearInfo?.setVisibility(View.GONE)
        binding?.linearFooter?.setVisibility(View.VISIBLE)
        // The footer's top padding equals the status bar height.
        binding?.linearFooter?.setPadding(0, SnackbarUtils.getStatusBarHeight(activity), 0, 0)

        val adapter = binding?.recyclerDetails?.adapter
        if (adapter is JourneyAdapter) {
            // Marks the row with this id as selected in the popup list.
            adapter.selectJourney(item.getUserJourneyId())
        }
    }

    /**
     * The same creation flow as a type 1 click event, but logged with source "no_journey_cta".
     */
    fun onStartJourneyClicked(view: View?) {
        try {
            val params = JSONObject()
            params.put("source", "no_journey_cta")
            params.put("countryCode", countryViewModel?.chosenCountry)
            if (AppBase.getInstance()?.refreshUser()?.user != null) {
                params.put("user_type", AppBase.getInstance()?.refreshUser()?.user?.userType)
            }
            AppBase.getInstance()?.trackEvent("start_journey_click", params, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            showUserTypeDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Caps the card at the space below the footer. Example: a 2000 px display, footer bottom 300,
     * popupMargin 16 and popupItemSpacing 8 give a max of 1700 − 32 − 8 = 1660. With
     * popupItemPadding 20 each row is 48, so 4 rows give 192. With 40 rows, 1920 is capped to
     * 1660. Failures such as a null binding or adapter are caught and printed.
     */
    fun adjustPopupHeight() {
        try {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val heightDisplay = displayMetrics.heightPixels
            val heightButton = heightDisplay - binding?.linearFooter!!.bottom
            val heightOffsets = resources.getDimensionPixelSize(DimenRes.popupMargin) * 2
            val heightMax = heightButton - heightOffsets - resources.getDimensionPixelSize(DimenRes.popupItemSpacing)
            val heightList = resources.getDimensionPixelSize(DimenRes.popupItemPadding) * 2 + resources.getDimensionPixelSize(DimenRes.popupItemSpacing)
            val heightTotal: Int = heightList * binding?.recyclerDetails!!.adapter!!.itemCount
            binding?.cardContent?.layoutParams?.height = min(heightTotal, heightMax)
            binding?.cardContent?.requestLayout()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun scheduleHeightAdjust() {
        // The Handler uses the calling thread's looper. The callback can run after the view is
        // gone, in which case adjustPopupHeight's exception is caught there.
        Handler().postDelayed({ adjustPopupHeight() }, 300)
    }

    fun showJourneyPopup() {
        // Both views change together, which keeps onPopupToggleClicked's both-visible test
        // consistent.
        binding?.dividerView?.setVisibility(View.VISIBLE)
        binding?.cardContent?.setVisibility(View.VISIBLE)
    }

    fun hideJourneyPopup() {
        // Both views are hidden together, mirroring showJourneyPopup.
        binding?.dividerView?.setVisibility(View.GONE)
        binding?.cardContent?.setVisibility(View.GONE)
    }

    fun createJourney(journeyType: Int) {
        loadingDialog?.show()
        // Only the journey type is set on the create parameters.
        val params: UserJourney2UpdateParams = UserJourney2UpdateParams()
        params.setType(journeyType)
        val resourceLiveData = journeyViewModel?.createUserJourney(params)
        // Observed with this fragment's view lifecycle as owner, so delivery stops once the view
        // is destroyed.
        resourceLiveData?.observe(viewLifecycleOwner) { resource -> onJourneyCreated(resource) }
    }

    private fun onJourneyCreated(resource: Resource<UserJourney2>?) {
        // Runs on every emission, LOADING included, so the popup closes as soon as the request
        // starts reporting.
        if (binding?.dividerView?.visibility == View.VISIBLE) {
            hideJourneyPopup()
        }
        if (resource != null && resource.status == Status.SUCCESS && resource.data != null) {
            DebugLog.logError(TAG, "userJourney created " + resource.data)
            loadingDialog?.dismissDelayed()

            // The new journey is shown first, then a separate list item for it is inserted at
            // position 0, above the existing rows and the trailing add row.
            bindSelectedJourney(toListViewItem(resource.data!!))

            try {
                val adapter = binding?.recyclerDetails?.adapter
                if (adapter is JourneyAdapter) {
                    adapter.addJourney(toListViewItem(resource.data!!), 0)
                    binding?.recyclerDetails?.scrollToPosition(0)
                }
                // Resizes the card for the added row; errors in this block are silently ignored.
                scheduleHeightAdjust()
            } catch (e: Exception) {
            }
            try {
                val bundle = Bundle()
                bundle.putString("item_id", resource.data!!._id.toString())
                bundle.putString("journey_type", resource.data!!.type.toString())
                bundle.putString("country_code", countryViewModel?.chosenCountry)
                bundle.putString("user_id", AppBase.getInstance()?.loginUserId.toString())
                bundle.putString("content_type", "user_journey")
                // The Firebase event is logged only when Google Play services are reported
                // available; the trackEvent call below does not depend on that check.
                if (AppHelper.isGooglePlayAvailable(activity)) {
                    firebaseAnalytics?.logEvent("journey_created", bundle)
                }
            } catch (e: Exception) {
            }
            try {
                val params = JSONObject()
                params.put("journey_id", resource.data!!._id.toString())
                params.put("journeyType", resource.data!!.type.toString())
                params.put("countryCode", countryViewModel?.chosenCountry)
                if (AppBase.getInstance()?.refreshUser()?.user != null) {
                    params.put("user_type", AppBase.getInstance()?.refreshUser()?.user?.userType)
                }
                AppBase.getInstance()?.trackEvent("create_journey_success", params, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Lets the RecyclerView's size follow its content, and with invalidate/requestLayout
            // the card is laid out again for the extra row.
            binding?.recyclerDetails?.setHasFixedSize(false)
            binding?.cardContent?.invalidate()
            binding?.cardContent?.requestLayout()
        } else if (resource?.status != Status.LOADING) {
            // Any other non-LOADING result, null included, dismisses the dialog and shows
            // errorMessage.
            loadingDialog?.dismissDelayed()
            Toast.makeText(requireContext(), resource?.errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserJourneyStatusChange(event: UserJourneyStatusChangeEvent) {
        // Only events whose tag equals this class's TAG are handled. The list row is updated for
        // any id, but the header only when that journey is the one displayed.
        if (event.tag == TAG) {

            val adapter = binding?.recyclerDetails?.adapter
            if (adapter is JourneyAdapter) {
                adapter.updateCompletion(event.userJourney_id, event.completion)
            }
            if (selectedJourneyId == event.userJourney_id) {
                binding?.progressBar?.progress = event.completion
                binding?.textTertiary?.text = "" + event.completion + "%"
            }
        }
    }

    companion object {

        /**
         * The simple class name serves as the log tag and as the tag onUserJourneyStatusChange
         * filters on; getLogTag exposes it to other classes.
         */
        private val TAG = JourneyFragment::class.java.simpleName

        fun getLogTag(): String {
            return TAG
        }

        /**
         * The arguments bundle is empty, and nothing in this class reads arguments.
         */
        fun newInstance(): JourneyFragment {
            val fragment = JourneyFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }
}
