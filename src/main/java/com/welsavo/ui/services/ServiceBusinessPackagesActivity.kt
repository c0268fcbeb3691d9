/*
 * Shows one business package's name and description above a list of its sub-packages, both
 * received as intent extras. Tapping a row shows a loading dialog and fetches that row's packages
 * from the service package API on an IO thread, then handles the result on the main thread. A
 * result of exactly one package whose packagesCount is zero or missing opens
 * ServiceWebViewActivity for it. Any other non-empty result reopens this same activity one level
 * deeper, with the tapped package as the header and the returned list as rows. Failed, empty or
 * errored results show a generic error toast, and compositeDisposables holds only the latest
 * request until onDestroy disposes it.
 */
package com.welsavo.ui.services

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api2.ServicePackageApi
import app.listing.ui.ServiceBusinessPackagesAdapter
import app.pin.LoadingDialog
import app.resources.AppBase
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.pojo.BusinessPackage
import com.welsavo.models.responses.BusinessPackagesResponse
import com.welsavo.ui.AuthActivity
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils

class ServiceBusinessPackagesActivity: AuthActivity() {

    /**
     * Assigned only in setupRecyclerView, which onCreate always reaches.
     */
    lateinit var adapter: ServiceBusinessPackagesAdapter

    var businessPackage: BusinessPackage? = null
    /**
     * Starts empty and is replaced by the list extra in onCreate, so it is never null.
     */
    var businessPackages: ArrayList<BusinessPackage> = ArrayList<BusinessPackage>()
    var compositeDisposables: CompositeDisposable = CompositeDisposable()
    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsPrimary.activityServiceBusinessPackages)

        val toolbar: Toolbar? = findViewById(IdRes.businessPackagesToolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)

        compositeDisposables = CompositeDisposable()

        // The !! throws if the toolbar or its navigation icon is null, so this needs the
        // home-as-up setup above to have run first.
        val navigationIcon = toolbar?.navigationIcon!!
        navigationIcon.setColorFilter(
            ContextCompat.getColor(this, ColorRes.toolbar_icon),
            PorterDuff.Mode.SRC_ATOP
        )

        SnackbarUtils.setLightStatusBar(this, true)

        loadingDialog = LoadingDialog(this)

        // A missing list extra makes the !! throw before the package extra is read, so
        // businessPackage stays null and the check below catches it.
        try {
            businessPackages = intent.getParcelableArrayListExtra<BusinessPackage>("intent_xtra_business_packages")!!
            businessPackage = intent.getParcelableExtra<BusinessPackage>("intent_xtra_business_package")
        } catch (ex: Exception) {
        }

        // businessPackages has a non-null type, so in practice only a null businessPackage
        // triggers this. finish() does not end onCreate: the two calls below still run, with empty
        // text and whatever list is held.
        if (businessPackages == null || businessPackage == null) {
            Toast.makeText(this, getString(StringRes.genericError), Toast.LENGTH_SHORT)
                .show()
            finish()
        }

        showPackageInfo(businessPackage)
        setupRecyclerView(businessPackages)
    }

    override fun onDestroy() {
        if (!compositeDisposables.isDisposed()) {
            compositeDisposables.dispose()
        }

        super.onDestroy()
    }

    /**
     * Routes each row tap to onPackageClicked and lays the rows out in a vertical list.
     */
    private fun setupRecyclerView(businessPackages: ArrayList<BusinessPackage>) {
        adapter = ServiceBusinessPackagesAdapter(this, businessPackages)
        adapter.setOnPackageClickListener(object : ServiceBusinessPackagesAdapter.OnPackageClickListener {
            override fun onPackageClick(view: View, businessPackage: BusinessPackage, position: Int) {
                this@ServiceBusinessPackagesActivity.onPackageClicked(
                    view,
                    businessPackage,
                    position
                )
            }
        })

        val recyclerView = findViewById<RecyclerView>(IdRes.businessPackagesList)
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
    }

    /**
     * A null package leaves both title and description empty.
     */
    private fun showPackageInfo(businessPackage: BusinessPackage?) {
        val titleView = findViewById<TextView>(IdRes.businessPackagesTitle)
        val descriptionView = findViewById<TextView>(IdRes.businessPackagesDescription)
        val name = businessPackage?.name ?: ""
        titleView.setText(name)
        val description = businessPackage?.description ?: ""
        descriptionView.setText(description)
    }

    /**
     * Sends the auth token from refreshUser, the "spk_country" preference and the tapped package's
     * _uid, passing the activity only through a WeakReference.
     */
    private fun onPackageClicked(
        view: View,
        businessPackage: BusinessPackage,
        position: Int,
    ) {
        loadingDialog?.show()

        // Disposes any request still running from an earlier tap, so only the latest tap's
        // response can open a screen.
        compositeDisposables.clear()

        val activityWeakReference = WeakReference<Context>(this)
        val appBase = AppBase.getInstance()
        // Null when AppBase or the refreshed user is null, and is passed on as is.
        val userId = appBase?.refreshUser()?.getAuthToken()


        val preferences = AppPreferences.getInstance(AppBase.getInstance())
        val user = preferences.getString("spk_country")
        compositeDisposables.add(
            ServicePackageApi.getInstance()
                .getBusinessPackages(
                    activityWeakReference,
                    userId,
                    user,
                    businessPackage._uid
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> handlePackageResponse(businessPackage, response) },
                    { e -> handleLoadError(e) })
        )
    }

    /**
     * Dismissing the dialog first means it closes on every path below, including the toast and the
     * caught exception.
     */
    private fun handlePackageResponse(
        businessPackage: BusinessPackage,
        response: BusinessPackagesResponse,
    ) {
        try {
            loadingDialog?.dismissDelayed()

            DebugLog.logError(ServiceBusinessPackagesAdapter.TAG, "onItemCLicked ${response}")

            if (response.isSuccessful) {
                val packagesData = response._data

                val packages = packagesData?.packages

                // Only a successful response with at least one package goes on; anything else
                // falls through to the toast at the end.
                if (packages != null && !packages.isEmpty()) {
                    // Analytics
                    try {
                        // Analytics failures, including a null _uid hitting the !!, are swallowed
                        // so they never block navigation.
                        val jsonEvent = JSONObject()
                        jsonEvent.put("packagegroup_id", businessPackage._uid!!)
                        jsonEvent.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"))
                        AppBase.getInstance()?.trackEvent(
                            "discovery_select_service",
                            jsonEvent,
                            AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
                        )
                    } catch (e: Exception) {
                        // suppress
                    }
                    // Analytics end

                    var flag = false

                    // flag is set only when the response holds exactly one package.
                    if (response._data != null && response._data!!.packages != null && response._data!!.packages!!.size == 1) {
                        flag = true
                    }

                    var intent: Intent? = null

                    if (flag) {
                        val p = response._data?.packages?.get(0)
                        val packageCount = p?.packagesCount
                        // For example, one package with packagesCount null or 0 opens the web
                        // view, while one package with packagesCount 3 falls through to the list
                        // screen.
                        if ((packageCount ?: 0) == 0) {
                            intent = Intent(this, ServiceWebViewActivity::class.java)
                            intent.putExtra("intent_xtra_business_package", response._data?.packages!!.get(0))
                            startActivity(intent)
                            // Returning here keeps the list screen below from also starting.
                            return
                        }
                    }

                    // Each drill-down adds another instance of this activity to the back stack,
                    // one per level.
                    intent = Intent(this, ServiceBusinessPackagesActivity::class.java)

                    intent.putExtra("intent_xtra_business_package", businessPackage)

                    // The tapped package becomes the next header and a new ArrayList copy of the
                    // returned packages becomes its rows, matching the two extras onCreate reads.
                    intent.putExtra(
                        "intent_xtra_business_packages",
                        if (response._data?.packages != null)
                            ArrayList(response._data!!.packages!!)
                        else ArrayList()
                    )

                    startActivity(intent)
                    return
                }
            }

            Toast.makeText(this, getString(StringRes.genericError), Toast.LENGTH_SHORT)
                .show()
        } catch (ex: Exception) {
            // The loading dialog is already dismissed, so an exception here leaves the screen as
            // it was, with no message.
            ex.printStackTrace()
        }
    }

    /**
     * Reached when the request itself fails; the same generic toast as an empty response.
     */
    private fun handleLoadError(e: Throwable) {
        loadingDialog?.dismissDelayed()

        Toast.makeText(this, getString(StringRes.genericError), Toast.LENGTH_SHORT)
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts exactly like back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
