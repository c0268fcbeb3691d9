/*
 * Lets the user pick a country from a list and confirm it, then runs InitApisHandler for that
 * country before leaving the screen. onCreate sets up the toolbar for one of two launch modes,
 * routes CountryAdapter clicks into selectCountry and preselects a country. The confirm card saves
 * the choice and starts InitApisHandler with apiCallback as its listener. When all results arrive,
 * the callback calls goToNextPage, which either opens MainNewActivity as a new task or returns the
 * country to the caller. selectedCountry and selectedCountryCodes hold the shared selection state,
 * and selectCountry keeps the two in step.
 */
package com.welsavo.ui.mainnavi

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.ui.AuthActivity

import api2.InitApisHandler

import util2.SnackbarUtils
import util2.AppHelper
import util2.DebugLog

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

import app.resources.AppBase
import com.welsavo.R

import app.listing.ui.CountryAdapter

import app.pin.LoadingDialog

import app.core2.DeepLinkParser

import androidx.core.content.ContextCompat

import org.json.JSONObject

class ChooseCountryActivity : AuthActivity() {

    private var viewModel: CountryViewModel? = null
    private lateinit var countryList: RecyclerView
    private lateinit var countryAdapter: CountryAdapter
    private var source: String? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Starts empty, and onCreate always sets it, either directly from the saved choice or through
     * selectCountry.
     */
    private var selectedCountry = ""
    /**
     * Handed to the adapter to mark selected rows; it is replaced by whatever
     * updateCountrySelection returns.
     */
    private var selectedCountryCodes = ArrayList<String>()

    /**
     * Overwritten in onCreate from the launching intent, where -1 means the intent carried no
     * request code.
     */
    private var intentRequestCode: Int? = -1
    private var uri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_country)
        loadingDialog = LoadingDialog(this)

        val appBar = findViewById<AppBarLayout>(R.id.app_bar)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)

        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle("")

        intentRequestCode = intent.getIntExtra("intent_request_code", -1)
        source = intent.getStringExtra("intent_xtra_source")
        // With no request code or with 110, the app bar is hidden and there is no up button,
        // because goToNextPage then replaces this screen with the main page instead of returning.
        if (intentRequestCode == -1 || intentRequestCode == 110) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setHomeButtonEnabled(false)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            appBar.setExpanded(false)
            appBar.visibility = View.GONE

            // The top padding uses toolbar_padding here but statusBarHeight in the other mode; the
            // other three sides keep their current values.
            toolbarTitle.setPadding(
                toolbarTitle.paddingLeft,
                resources.getDimensionPixelSize(R.dimen.toolbar_padding),
                toolbarTitle.paddingRight,
                toolbarTitle.paddingBottom
            )
        } else {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(true)
            val navigationIcon = toolbar.navigationIcon
            if (navigationIcon != null)
                // SRC_ATOP keeps the icon's shape and paints it in icon_tint.
                navigationIcon.setColorFilter(
                    ContextCompat.getColor(this, R.color.icon_tint),
                    PorterDuff.Mode.SRC_ATOP
                )

            toolbarTitle.setPadding(
                toolbarTitle.paddingLeft,
                resources.getDimensionPixelSize(R.dimen.statusBarHeight),
                toolbarTitle.paddingRight,
                toolbarTitle.paddingBottom
            )
        }
        SnackbarUtils.setLightStatusBar(this, true)

        // Forwarded to the main page by goToNextPage; its country is preselected below.
        uri = intent.getParcelableExtra(DeepLinkParser.extraDeepLinkData)

        // The factory runs only when the provider has no stored CountryViewModel for this
        // activity, so a recreated activity gets the same instance back.
        viewModel =
            ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return CountryViewModel(applicationContext as AppBase) as T
                    }
                }).get(CountryViewModel::class.java)

        // Country List
        countryList = findViewById(R.id.activity_choose_country_rv)
        countryList.layoutManager = LinearLayoutManager(this)
        // This must be built before the selection step below, because selectCountry notifies
        // countryAdapter, a lateinit that throws if it is read before being set.
        countryAdapter =
            CountryAdapter(
                viewModel!!.countryViewItems, selectedCountryCodes, this,
                object : CountryAdapter.OnCountryClickListener {
                    override fun onCountryClick(text: String) {
                        selectCountry(text)
                    }
                })
        countryList.adapter = countryAdapter


        // Selected Country: a link's country, else the chosen one, else Singapore
        val linkCountry = uri?.let { DeepLinkParser.parseDeepLink(it).getString(DeepLinkParser.keyTargetCountry) }
        // Example: with no link and a saved country "MYS", "MYS" stays selected; a link carrying
        // "IDN" overrides the saved one; with neither, the code falls back to "SGP".
        if (linkCountry == null && viewModel!!.getChosenCountry() != null) {
            selectedCountry = viewModel!!.getChosenCountry()
            selectedCountryCodes =
                viewModel!!.updateCountrySelection(selectedCountry, selectedCountryCodes)
        } else {
            selectedCountry = linkCountry ?: "SGP"
            selectCountry(selectedCountry)
        }

        // Confirm
        findViewById<CardView>(R.id.confirm_card).setOnClickListener(View.OnClickListener {
            // An empty selection only shows a snackbar; nothing is saved and no APIs start.
            if (selectedCountry.isNotEmpty()) {
                try {
                    // countryCode is read before saveChosenCountry runs below, so it records the
                    // previous choice while targetCountry holds the new one.
                    val data = JSONObject()
                    data.put("countryCode", viewModel?.getChosenCountry())
                    data.put("source", source)
                    data.put("targetCountry", selectedCountry)

                    AppBase.getInstance2()?.trackEvent(
                        "choose_country_confirm",
                        data,
                        AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
                    )
                } catch (e: Exception) {
                    // Tracking failures are only printed; the save and the API start still go
                    // ahead.
                    e.printStackTrace()
                }

                viewModel!!.saveChosenCountry(selectedCountry)

                try {
                    AppBase.getInstance2()?.updateAnalyticsUser()
                    AppBase.getInstance2()?.updateMoEngageUser()
                    AppBase.getInstance2()?.updateIntercomUser()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // apiCallback carries the flow on from here: its onAllResults dismisses the
                // loading dialog shown below and calls goToNextPage.
                val initApisHandler = InitApisHandler.getInstance()
                initApisHandler.setListener(apiCallback)
                initApisHandler.setCountry(selectedCountry)
                initApisHandler.start(WeakReference(this), 4, false)

                loadingDialog?.show()

            } else SnackbarUtils.showSnackbar(
                countryList,
                "Please select a country",
                null)

        })

        // This runs on every onCreate, so a recreated activity logs the page view again.
        try {
            val data = JSONObject()
            data.put("countryCode", viewModel?.getChosenCountry())
            data.put("source", source)
            AppBase.getInstance2()?.trackEvent(
                "choose_country_page",
                data,
                AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button is enabled only when the activity was opened with another request code,
        // and it acts like back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()

            return true
        } else return super.onOptionsItemSelected(item)
    }

    private fun goToNextPage() {
        DebugLog.logError(
            AuthActivity.TAG,
            "goToNextPage - $intentRequestCode selected country $selectedCountry"
        )
        // This uses the same test as onCreate, so the toolbar mode and the exit path always match.
        if (intentRequestCode == -1 || intentRequestCode == 110) {
            val mainIntent = Intent(
                this@ChooseCountryActivity,
                MainNewActivity::class.java
            )
            mainIntent.putExtra("intent_xtra_country", selectedCountry)
            // The link that preselected the country is passed on; it is null when the intent
            // carried none.
            mainIntent.putExtra(DeepLinkParser.extraDeepLinkData, uri)
            // Start the main page as the root of a fresh task
            mainIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(mainIntent)
        } else {
            val intent = Intent()
            intent.putExtra("intent_xtra_country", selectedCountry)
            // Only a caller that used startActivityForResult receives this; it reads the country
            // under intent_xtra_country.
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
        // This is called after finish so the slide_down exit animation applies to this closing
        // screen.
        overridePendingTransition(-1, R.anim.slide_down)
    }

    private fun selectCountry(country: String) {
        // The old row is notified before selectedCountry changes and the new row after, so both
        // rows rebind. Example: moving from SGP to MYS refreshes exactly those two rows.
        countryAdapter.notifyItemChanged(countryAdapter.indexOfCountry(selectedCountry))
        selectedCountry = country
        selectedCountryCodes =
            viewModel!!.updateCountrySelection(selectedCountry, selectedCountryCodes)
        countryAdapter.notifyItemChanged(countryAdapter.indexOfCountry(selectedCountry))
    }

    /**
     * As a property initializer it exists from construction, before onCreate and before any
     * confirm click.
     */
    private val apiCallback = object : InitApisHandler.InitListener {
        override fun onAllResults(results: HashMap<String?, BaseResponse?>) {
            try {
                // Only the result keyed "4" is logged; the other results are not inspected.
                if (results["4"] != null)
                    DebugLog.logError(
                        ChooseCountryActivity::class.java.simpleName,
                        "gotten app config " + results["4"].toString()
                    )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Nothing in results is checked before moving on.
            loadingDialog?.dismissDelayed()
            goToNextPage()
        }

        // Left empty, so a recommended update never interrupts the flow.
        override fun onRecommendUpdate(
            versionCode: Int,
            title: String,
            message: String,
            posiBtnText: String,
            negaBtnText: String
        ) {
        }

        override fun onRequireUpdate(
            versionCode: Int,
            title: String,
            message: String,
            posiBtnText: String
        ) {
            // This only shows a dialog; the loading dialog stays up and goToNextPage is not
            // called.
            AppHelper.showMessageDialog(
                this@ChooseCountryActivity,
                title,
                message,
                posiBtnText
            )
        }

        // Each single result is only logged; navigation waits for onAllResults.
        override fun onResult(response: BaseResponse, whichApi: Int) {
            DebugLog.logError(
                ChooseCountryActivity::class.java.simpleName,
                "apiCompleted - $whichApi : $response"
            )
        }


    }
}
