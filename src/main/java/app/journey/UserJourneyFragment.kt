/*
 * Shows one user journey's steps in a RecyclerView, lets the user tick steps done, and opens
 * calculator screens on request. onCreate reads the journey id from the arguments. onCreateView
 * builds both view models, loads the journey, binds the step list and registers on the default
 * EventBus. Step clicks and local trigger actions come in through EventBus and are handled only
 * when their tag equals TAG. A click flips one bit of statusFlags, sends the new flags to the view
 * model and undoes the flip if the update fails.
 */
package app.journey

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FabListBinding
import app.callback2.HorizontalSpacingDecoration
import app.listing.ui.JourneyStepAdapter
import app.repository.CalculatorRealmRepository
import app.repository.UserJourneyRepository
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.eventbus.LocalTriggerActionEvent
import com.welsavo.models.eventbus.UserJourneyStatusChangeEvent
import com.welsavo.models.eventbus.UserJourneyStepClickEvent
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.BaseUserJourney
import com.welsavo.models.pojo.UserJourney2
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.UserJourney2StatusFlagsParams
import com.welsavo.models.view.UserJourneyStepViewItem
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.models.viewmodel.JourneyItemViewModel
import com.welsavo.ui.affordcal.AffordCalSummaryActivity
import com.welsavo.ui.affordcal.AffordCalculatorActivity
import com.welsavo.ui.buyerstamp.BuyerStampDutyActivity
import com.welsavo.ui.calculators.CashProceedsCalSummaryActivity
import com.welsavo.ui.mainnavi.journeys.CalculatorDisclaimerActivity
import com.welsavo.ui.sellerstamp.SellerStampDutyActivity
import com.welsavo.ui.services.MonthlyLoanRatesActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import util2.AppPreferences
import util2.CashProceedsCalculator
import util2.DebugLog
import util2.ModelMapper
import util2.SnackbarUtils
import util2.observeOnce

class UserJourneyFragment : Fragment() {

    /**
     * Null until loaded by id in onCreateView or given through setJourney. Most methods below
     * dereference it with !!, so they need it set.
     */
    private var userJourney: BaseUserJourney<*>? = null
    /**
     * Bit set of finished steps, where bit n stands for step number n. For example, steps 1 and 3
     * done gives 0b1010 = 10.
     */
    private var statusFlags = 0

    private var binding: FabListBinding? = null
    /**
     * -1 means no id was supplied. onCreateView only looks the journey up when the id is above 0.
     */
    private var journeyId = -1L

    private var journeyViewModel: JourneyItemViewModel? = null
    /**
     * Must be created before journeyViewModel, because that factory reads chosenCountry from it.
     */
    var countryViewModel: CountryViewModel? = null

    private val eventBus: EventBus = EventBus.getDefault()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built without newInstance. journeyId then stays
        // -1.
        if (arguments != null) {
            journeyId = requireArguments().getLong(ARG_JOURNEY_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FabListBinding.inflate(inflater, container, false)
        // A factory is needed because the view model takes the application object. The cast fails
        // if the application is not an AppBase.
        countryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val applicationContext = requireActivity().applicationContext as MApplication
                return CountryViewModel(applicationContext) as T
            }
        })[CountryViewModel::class.java]

        // The factory runs only when no JourneyItemViewModel is stored for this fragment yet. The
        // country captured then is the one the view model keeps.
        journeyViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val applicationContext = requireActivity().applicationContext as MApplication
                return JourneyItemViewModel(applicationContext, countryViewModel!!.chosenCountry) as T
            }
        })[JourneyItemViewModel::class.java]

        if (journeyId > 0) {
            // Looks the stored journey up by id and maps it to UserJourney2. statusFlags is copied
            // so that clicks start from the saved state.
            val journey = UserJourneyRepository.getInstance().getJourneyById(null, journeyId)
            if (journey != null) {
                userJourney = ModelMapper.toUserJourney2(journey)
                statusFlags = (userJourney as UserJourney2).statusFlags
            }
        }

        DebugLog.logError(TAG, "initializing view for journey id = $journeyId")

        // When no journey is available, this returns the bare layout. There is then no list, no
        // EventBus registration and no tracking.
        if (userJourney == null) {
            return binding?.root
        }

        binding?.fab?.hide()

        bindSteps(binding?.recyclerList)

        // Adds spacing between steps and bottom padding from SnackbarUtils to the list.
        val space = resources.getDimensionPixelSize(R.dimen.journey_step_spacing)
        binding?.recyclerList?.addItemDecoration(HorizontalSpacingDecoration(0, space))
        binding?.recyclerList?.setPadding(0, 0, 0, SnackbarUtils.getBottomPadding(activity))

        // Records this journey as the last one viewed.
        AppPreferences.getInstance(requireContext()).putLong("spk_user_journey_last_viewed", userJourney!!._id)

        // EventBus.register throws when the subscriber is already registered, and onResume
        // registers too, so this guard is required.
        if (!eventBus.isRegistered(this))
            eventBus.register(this)

        // A failure while building or sending the analytics payload is printed and does not stop
        // the view from being returned.
        try {
            val jAnaJourneyPage = JSONObject()
            jAnaJourneyPage.put("journey_id", userJourney!!._id)
            jAnaJourneyPage.put("journeyType", userJourney!!.type)
            jAnaJourneyPage.put("countryCode", countryViewModel?.chosenCountry)
            if (MApplication.getInstance()?.refreshUser()?.user != null) {
                jAnaJourneyPage.put("user_type", MApplication.getInstance()?.refreshUser()?.user?.userType)
            }
            MApplication.getInstance()?.trackEvent("journey_page", jAnaJourneyPage, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A null journey is ignored. A journey that is not a UserJourney2 replaces userJourney but
     * leaves statusFlags unchanged.
     */
    fun setJourney(journeyItem: BaseUserJourney<*>?) {
        if (journeyItem == null)
            return

        this.userJourney = journeyItem

        if (journeyItem is UserJourney2) {
            this.statusFlags = journeyItem.statusFlags
        }

        // Writes the new id into the arguments, so a recreated fragment reloads this journey in
        // onCreate.
        if (arguments != null) {
            requireArguments().putLong(ARG_JOURNEY_ID, userJourney!!._id)
        }
    }

    /** Loads this journey's steps again into the list (JourneyFragment's refresh). */
    fun reloadSteps() {
        // binding is null before onCreateView and after onDestroyView, so no rebinding happens
        // outside the view's lifetime.
        if (userJourney != null && binding != null) {
            bindSteps(binding?.recyclerList)
        }
    }

    /**
     * Sets a vertical layout manager, then observes the journey's step items. When a result
     * arrives, it replaces the adapter, updates totalNumberSteps and posts the journey status.
     */
    private fun bindSteps(view: RecyclerView?) {
        if (view != null) {
            val layoutManager = LinearLayoutManager(context)
            view.layoutManager = layoutManager
        }

        try {
            // Clears observers that this view lifecycle placed on userJourneyStepsLiveData before
            // observing again, so repeated reloads do not stack callbacks.
            journeyViewModel?.userJourneyStepsLiveData?.removeObservers(viewLifecycleOwner)

            // viewLifecycleOwner throws when there is no view, and the cast throws for other
            // journey subtypes. Both are caught below.
            journeyViewModel?.getJourneyViewItems((userJourney as UserJourney2))?.observe(viewLifecycleOwner, Observer { resource: Resource<List<UserJourneyStepViewItem>>? ->
                if (resource?.status == Status.SUCCESS && resource.data != null) {
                    val items = resource.data as List<UserJourneyStepViewItem>
                    // Counts only items whose itemType is 2. For example, 5 items of which 3 have
                    // type 2 gives totalNumberSteps = 3.
                    var finalStep = 0;
                    for (item in items) {
                        if (item.itemType == 2)
                            finalStep++
                    }

                    userJourney?.totalNumberSteps = finalStep
                    // The status is derived from the journey type, the step count and the current
                    // flags, and is tagged with JourneyFragment.getLogTag().
                    EventBus.getDefault().post(UserJourneyStatusChangeEvent(userJourney!!._id,
                            SnackbarUtils.getJourneyStatus(userJourney!!.type, finalStep, statusFlags),
                            JourneyFragment.getLogTag()))

                    // The adapter receives TAG, the same value that both event handlers below
                    // compare incoming event tags against.
                    view?.adapter = JourneyStepAdapter(context, resource.data as List<UserJourneyStepViewItem?>, userJourney!!.type, countryViewModel?.chosenCountry, TAG)
                    view?.adapter?.notifyDataSetChanged()

                } else if (resource?.status != Status.LOADING) {
                    // Any state other than loading or a success with data ends up here, including
                    // an error or a success with null data. The list is emptied and a toast is
                    // shown.
                    view?.adapter = JourneyStepAdapter(context, ArrayList(), userJourney!!.type, countryViewModel?.chosenCountry, TAG)
                    view?.adapter?.notifyDataSetChanged()
                    Toast.makeText(context, "Unable to load journey.", Toast.LENGTH_SHORT).show()

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sets an empty adapter with the journey type, country and TAG, whether or not observing
        // above threw.
        view?.adapter = JourneyStepAdapter(context, ArrayList(), userJourney!!.type, countryViewModel?.chosenCountry, TAG)
        view?.adapter?.notifyDataSetChanged()
    }

    fun openAffordCalculator() {
        val intent: Intent
        // Chooses the screen from stored results. With no affordability record for this journey
        // uid, it opens the calculator with the disclaimer extra. Otherwise it opens the summary.
        intent = when (CalculatorRealmRepository.getInstance().findAffordabilityByJourneyUid(userJourney!!._uid)) {
            null -> {
                Intent(activity, AffordCalculatorActivity::class.java).apply {
                    putExtra("intent_xtra_show_disclaimer", true)
                }
            }
            else -> {
                Intent(activity, AffordCalSummaryActivity::class.java)
            }
        }
        intent.putExtra("intent_user_journey_uid", userJourney!!._uid)
        // Started from the host activity with request code 128, so the result is delivered to the
        // activity's onActivityResult.
        requireActivity().startActivityForResult(intent, 128)
    }

    fun openCalculatorDisclaimer() {
        val intent = Intent(activity, CalculatorDisclaimerActivity::class.java).apply {
            putExtra("intent_xtra_cal_disclaimer_type", 1)
        }
        // The disclaimer uses the same request code 128 as the affordability screens and shows a
        // fade transition.
        requireActivity().startActivityForResult(intent, 128)
        requireActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
    }

    fun openCashProceedsSummary() {
        val intent = Intent(activity, CashProceedsCalSummaryActivity::class.java).apply {
            putExtra("intent_user_journey_uid", userJourney!!._uid)
        }
        // Started from the host activity with request code 123, carrying the journey uid.
        requireActivity().startActivityForResult(intent, 123)
    }

    fun openMonthlyLoanRates() {
        val intent = Intent(activity, MonthlyLoanRatesActivity::class.java).apply {
            // A negative stored price is treated as unset and replaced by 450000. That amount and
            // 75% of it are passed on, e.g. 450000 and 337500, together with the fixed 25 and
            // 0.035.
            var amount = AppPreferences.getInstance(requireContext()).getInt("spk_mortgage_cal_prop_price")
            if (amount < 0) {
                amount = 450000
            }
            val monthlyLoan = CashProceedsCalculator.calculateMonthlyLoan(amount, (amount * 0.75).toInt(), 25, 0.035)
            putExtra("intent_xtra_monthly_loan_result", monthlyLoan)
            putExtra("intent_xtra_show_bank_rates_popup", true)
        }
        // Started without a request code, so no result comes back.
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
    }

    fun openSellerStampDuty() {
        val intent = Intent(activity, SellerStampDutyActivity::class.java)
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
    }

    fun openBuyerStampDuty() {
        val intent = Intent(activity, BuyerStampDutyActivity::class.java)
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
    }

    /**
     * Runs on the main thread. Events from other tags and actions not listed are ignored.
     * Exceptions, such as a null userJourney hitting !!, are printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocalTriggerActionEvent(localTriggerActionEvent: LocalTriggerActionEvent) {
        try {
            if (localTriggerActionEvent.tag == TAG) {
                when (localTriggerActionEvent.action) {
                    LocalTriggerActionEvent.LOCAL_SELLER_STAMP_DUTY_CALCULATOR -> openSellerStampDuty()
                    LocalTriggerActionEvent.LOCAL_BUYER_STAMP_DUTY_CALCULATOR -> openBuyerStampDuty()
                    LocalTriggerActionEvent.LOCAL_CALCULATOR_AFFORDABILITY_DISCLAIMER -> openCalculatorDisclaimer()
                    LocalTriggerActionEvent.LOCAL_CALCULATE_AFFORDABILITY -> openAffordCalculator()
                    LocalTriggerActionEvent.LOCAL_CALCULATE_CASH_PROCEEDS -> openCashProceedsSummary()
                    LocalTriggerActionEvent.LOCAL_HOME_LOAN_CALCULATOR -> openMonthlyLoanRates()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering on pause means events posted while the fragment is paused are not handled
     * here.
     */
    override fun onPause() {
        super.onPause()
        try {
            eventBus.unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registration first happens in onCreateView, so on the first resume the guard skips
     * registering again.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (!eventBus.isRegistered(this))
                eventBus.register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the toggle at once, refreshes the row, then sends the new flags to the view model.
     * If that update fails, the toggle is reverted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onUserJourneyStepClickEvent(event: UserJourneyStepClickEvent) {
        if (event.tag != TAG)
            return

        synchronized(event) {
            val params = UserJourney2StatusFlagsParams()

            // each step owns one bit of the status flags
            val stepFlag =  1 shl event.target.step_number

            // For example, step_number 3 gives stepFlag 8. Marking it done turns flags 2 into 10,
            // and unmarking turns 10 xor 8 back into 2.
            if (!event.target.isDone) {
                statusFlags = statusFlags or stepFlag
                event.target.isDone = true
            } else {
                statusFlags = statusFlags xor stepFlag
                event.target.isDone = false
            }

            params.statusFlags = statusFlags
            params.name = userJourney?.name

            // Redraws the row with the new state before the server has answered.
            binding?.recyclerList?.adapter?.notifyItemChanged(event.target.position)

            journeyViewModel?.updateJourneySteps(userJourney!!._uid, params)!!.observeOnce(this) { resource: Resource<BaseResponse> ->
                if (resource.status != Status.SUCCESS || resource.data?.isSuccessful != true) {
                    // Loading updates are skipped. On an error or an unsuccessful response, isDone
                    // is inverted back and the bit is set or cleared to match; reverting a
                    // completed step 3 gives 10 and not 8 = 2.
                    if (resource.status != Status.LOADING) {
                        Toast.makeText(requireContext(), resource.errorMessage, Toast.LENGTH_SHORT).show()
                        event.target.isDone = !event.target.isDone
                        statusFlags = if (event.target.isDone) statusFlags or stepFlag else statusFlags and stepFlag.inv()
                        binding?.recyclerList?.adapter?.notifyItemChanged(event.target.position)
                    }
                } else {
                    // On success, the status is recomputed from totalNumberSteps, which is set by
                    // the last step load in bindSteps, together with the new flags.
                    EventBus.getDefault().post(UserJourneyStatusChangeEvent(userJourney!!._id, SnackbarUtils.getJourneyStatus(userJourney!!.type, userJourney!!.totalNumberSteps, statusFlags),
                            JourneyFragment.getLogTag()))

                    binding?.recyclerList?.adapter?.notifyItemChanged(event.target.position)

                    // Completion analytics are sent only when a step was marked done, not when it
                    // was unmarked.
                    if (event.target.isDone) {
                        try {
                            val jAnaStepComplete = JSONObject()
                            jAnaStepComplete.put("journey_id", userJourney!!._id)
                            jAnaStepComplete.put("journeyType", userJourney!!.type)
                            jAnaStepComplete.put("step", event.target.step_number)
                            jAnaStepComplete.put("stepName", event.target.step_title)
                            jAnaStepComplete.put("countryCode", countryViewModel?.chosenCountry)
                            if (MApplication.getInstance()?.refreshUser()?.user != null) {
                                jAnaStepComplete.put("user_type", MApplication.getInstance()?.refreshUser()?.user?.userType)
                            }
                            MApplication.getInstance()?.trackEvent("journey_step_complete", jAnaStepComplete, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = UserJourneyFragment::class.java.simpleName

        /**
         * Key shared by newInstance, onCreate and setJourney.
         */
        private val ARG_JOURNEY_ID: String = "journey_id"

        /**
         * Puts the id into the arguments, where onCreate reads it back and where it survives
         * recreation.
         */
        fun newInstance(userjourney_id: Long): UserJourneyFragment {
            val fragment = UserJourneyFragment()
            val args = Bundle()
            args.putLong(ARG_JOURNEY_ID, userjourney_id)
            fragment.arguments = args
            return fragment
        }
    }
}
