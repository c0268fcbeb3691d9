/*
 * Onboarding screen where the user picks a country from a list and confirms it. onCreate builds a
 * CountryViewModel, fills the RecyclerView from its country items, and preselects the stored
 * country or SGP. Taps go through selectCountry, which keeps selectedCountry, selectedItems and
 * the adapter rows in step. Confirming logs an event, saves the country, refreshes user profiles
 * and starts InitApisHandler behind a loading dialog. onAllResults then closes the dialog, and
 * navigateToMain replaces the task with MainNewActivity, passing on the country and any deep link
 * Uri.
 */
package com.welsavo.ui.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api2.InitApisHandler
import app.resources.AnimRes
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.AppBase as MApplication
import app.resources.ResourceIdsPrimary
import app.callback2.VerticalEdgeSpacingDecoration
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.mainnavi.MainNewActivity
import app.core2.DeepLinkParser
import app.listing.ui.CountryListAdapter
import org.json.JSONObject
import app.pin.LoadingDialog
import util2.AppHelper
import util2.DebugLog
import util2.SnackbarUtils
import java.lang.ref.WeakReference

class OnboardingCountrySelActivity : AuthActivity() {
    var countryViewModel: CountryViewModel? = null
    private lateinit var countryList: RecyclerView
    private lateinit var countryAdapter: CountryListAdapter
    private var source: String? = null
    private var uri: Uri? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        onPermissionResult(it)
    }

    /**
     * Stays -1 when the launching intent has no such extra.
     */
    var requestCode2 = -1

    /**
     * Code of the highlighted country. An empty value makes onConfirmClick show a snackbar instead
     * of continuing.
     */
    var selectedCountry = ""
    var selectedItems = ArrayList<String>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsPrimary.activityOnboardingCountrySel)
        loadingDialog = LoadingDialog(this)

        requestCode2 = intent.getIntExtra("intent_request_code", -1)
        source = intent.getStringExtra(
            "intent_xtra_source"
        )

        SnackbarUtils.setLightStatusBar(this, true)

        uri = intent.getParcelableExtra(DeepLinkParser.extraDeepLinkData)

        // A custom factory is needed because CountryViewModel takes the application object. The
        // cast assumes the application context is an AppBase.
        countryViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return CountryViewModel(applicationContext as MApplication) as T
                }
            }
        )[CountryViewModel::class.java]

        countryList = findViewById(IdRes.countrySelList)
        countryList.layoutManager = LinearLayoutManager(this)
        countryAdapter = CountryListAdapter(
            countryViewModel!!.countryViewItems,
            selectedItems,
            this,
            object : CountryListAdapter.OnCountrySelectedListener {
                override fun onCountrySelected(country: String) {
                    selectCountry(country)
                }
            }
        )
        countryList.adapter = countryAdapter

        // The decoration receives the item count as it is at this moment, and is not told about
        // rows added later.
        val dimensionPixelSize = resources.getDimension(DimenRes.countryListSpacing).toInt()
        val itemCount = if (countryList.adapter != null) countryList.adapter!!.itemCount else 0
        countryList.addItemDecoration(VerticalEdgeSpacingDecoration(dimensionPixelSize, 0, 0, itemCount))

        // A stored choice is applied through updateCountrySelection directly, without
        // selectCountry's row refreshes. Otherwise SGP is chosen through selectCountry so its row
        // is redrawn.
        if (countryViewModel!!.chosenCountry != null) {
            selectedCountry = countryViewModel!!.chosenCountry!!
            selectedItems = countryViewModel!!.updateCountrySelection(selectedCountry, selectedItems)
        } else {
            // Set before selectCountry so that both of its notifyItemChanged calls target SGP's
            // index rather than the index of an empty code.
            selectedCountry = "SGP"
            selectCountry("SGP")
        }

        findViewById<CardView>(IdRes.countrySelConfirm)
            .setOnClickListener { onConfirmClick(it) }

        // Failures are printed and ignored so analytics never stops setup. With org.json, a null
        // chosenCountry leaves the countryCode key out.
        try {
            val data = JSONObject()
            data.put("countryCode", countryViewModel?.chosenCountry)
            data.put("source", source)
            MApplication.getInstance()?.trackEvent(
                "choose_country_page",
                data,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Asks for notification permission on every creation. onPermissionResult ignores the
        // answer, so the flow is the same either way.
        permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun onPermissionResult(granted: Boolean) {
        // The permission result is not used.
    }

    private fun onConfirmClick(view: View?) {
        // The event is sent before saveChosenCountry, so countryCode still carries the earlier
        // stored value while targetCountry carries the new one.
        if (selectedCountry.isNotEmpty()) {
            try {
                val data = JSONObject()
                data.put("countryCode", countryViewModel?.chosenCountry)
                data.put("source", source)
                data.put("targetCountry", selectedCountry)
                MApplication.getInstance()?.trackEvent(
                    "choose_country_confirm",
                    data,
                    MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            countryViewModel!!.saveChosenCountry(selectedCountry)

            // One exception ends this block, so any profile updates after the call that threw are
            // skipped.
            try {
                MApplication.getInstance()?.updateAnalyticsUser()
                MApplication.getInstance()?.updateMoEngageUser()
                MApplication.getInstance()?.updateIntercomUser()
            } catch (_: Exception) { }

            // The listener and country are set before start. The activity is passed inside a
            // WeakReference, so the handler does not hold it strongly. onAllResults later looks
            // for the response to request 4 under the key "4".
            val apiHandler = InitApisHandler.getInstance()
            apiHandler.setListener(apiCallback)
            apiHandler.setCountry(selectedCountry)
            apiHandler.start(WeakReference(this), 4, false)
            // Shown right after the request starts, and dismissed only in onAllResults.
            loadingDialog?.show()
        } else {
            SnackbarUtils.showSnackbar(countryList, "Please select a country", null)
        }
    }

    /**
     * Only onAllResults moves the flow forward. onResult only logs each response, and
     * onRequireUpdate shows a dialog but does not stop navigation.
     */
    private val apiCallback = object : InitApisHandler.InitListener {
        override fun onRecommendUpdate(code: Int, title: String, message: String, posiBtnText: String, negaBtnText: String) {}
        override fun onResult(response: BaseResponse, code: Int) {
            DebugLog.logError(
                OnboardingCountrySelActivity::class.java.simpleName,
                "apiCompleted - $code : $response"
            )
        }
        override fun onRequireUpdate(code: Int, title: String, message: String, posiBtnText: String) {
            AppHelper.showMessageDialog(this@OnboardingCountrySelActivity, title, message, posiBtnText)
        }
        // Navigation happens whether or not result "4" is present; the lookup only decides what is
        // logged.
        override fun onAllResults(results: HashMap<String, BaseResponse>) {
            try {
                if (results["4"] != null) DebugLog.logError(
                    OnboardingCountrySelActivity::class.java.simpleName,
                    "gotten app config " + results["4"]
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loadingDialog?.dismissDelayed()
            navigateToMain()
        }
    }

    /**
     * Refreshes the previous row before the switch and the new row after it. Choosing the already
     * selected country refreshes that one row twice.
     */
    fun selectCountry(country: String) {
        countryAdapter.notifyItemChanged(countryAdapter.indexOfCountry(selectedCountry)) // deselect previous country
        selectedCountry = country
        selectedItems = countryViewModel!!.updateCountrySelection(country, selectedItems)
        countryAdapter.notifyItemChanged(countryAdapter.indexOfCountry(selectedCountry)) // select current country
    }

    /**
     * The toolbar home button behaves like the back button; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * NEW_TASK with CLEAR_TASK removes this onboarding task, so going back from the main screen
     * cannot return here. uri is passed on as received, even when null.
     */
    fun navigateToMain() {
        val intent = Intent(this, MainNewActivity::class.java)
        intent.putExtra("intent_xtra_country", selectedCountry)
        intent.putExtra(DeepLinkParser.extraDeepLinkData, uri)
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()

        // Called after finish so that this activity's closing uses AnimRes.exitAnim.
        overridePendingTransition(-1, AnimRes.exitAnim)
    }
}
