/*
 * Shows a two-column grid of business packages taken from the launching intent, reloads that list
 * from an intent-supplied URL on pull-to-refresh, and opens a tapped package. A refresh goes
 * through loadPackageList, then onPackageListLoaded, which parses the JSON reply and hands it to
 * showPackages to refill the list the adapter was built on. A tap goes through
 * loadBusinessPackage, and onPackagesLoaded chooses the next screen from the sub-packages
 * returned. Both requests share the loading flag, so only one runs at a time. Both are also held
 * in one CompositeDisposable that onDestroy disposes.
 */
package com.welsavo.ui.mainnavi.home

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api2.ConfigApi
import api2.ServicePackageApi
import app.callback2.GridItemDecoration
import app.listing.ui.BusinessBannerAdapter
import app.pin.LoadingDialog
import app.resources.AppBase
import app.ColorRes
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.welsavo.models.pojo.BusinessPackage
import com.welsavo.models.responses.BusinessPackagesResponse
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.services.ServiceBusinessPackagesActivity
import com.welsavo.ui.services.ServiceWebViewActivity
import java.lang.ref.WeakReference
import org.json.JSONObject
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils
import okhttp3.ResponseBody

class ViewMoreBusinessPackagesActivity : AuthActivity() {
    val TAG22 = ViewMoreBusinessPackagesActivity::class.java.simpleName

    /**
     * The loading dialog is shown only before a tap request, every completion handler dismisses it
     * with a delay, and onDestroy dismisses its dialog.
     */
    var presenter: LoadingDialog? = null
    var adapter: BusinessBannerAdapter? = null
    /**
     * This is the list handed to the adapter in setupAdapter; showPackages clears and refills this
     * same instance rather than replacing it.
     */
    var packages: ArrayList<BusinessPackage>? = null
    var refreshLayout: SwipeRefreshLayout? = null
    var emptyView: RelativeLayout? = null
    /**
     * It is null until the first request and true while one is in flight; both load methods return
     * early when it is true, and every success and error handler sets it back to false.
     */
    var loading: Boolean? = null
    var url: String? = null
    /**
     * It collects both request subscriptions so onDestroy can cancel whatever is still running.
     */
    var disposables: io.reactivex.disposables.CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsPrimary.activityViewMoreBusinessPackages)

        disposables = io.reactivex.disposables.CompositeDisposable()

        // The URL is used only by pull-to-refresh; the first grid comes from the package list
        // extra.
        url = intent.getStringExtra("intent_xtra_url")
        packages =
            intent.getParcelableArrayListExtra<BusinessPackage>("intent_xtra_business_packages")
        title = intent.getStringExtra("intent_xtra_title")

        // finish() does not return from onCreate, so the view setup below still runs after the
        // toast.
        if (url == null) {
            Toast.makeText(this, resources.getText(StringRes.errorNoUrl), Toast.LENGTH_SHORT).show()
            finish()
        }

        // setupAdapter must run before setupRecyclerView, which attaches the adapter field, and
        // both need packages already read from the intent.
        emptyView = findViewById(IdRes.emptyView)
        presenter = LoadingDialog(this)
        setupToolbar()
        setupAdapter()
        setupRecyclerView()
        setupSwipeRefresh()
    }

    override fun onDestroy() {
        disposables?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        presenter?.dialog?.dismiss()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        try {
            // Setting -1 clears the current-screen marker while paused, and the last-activity key
            // keeps 175; failures are printed and ignored.
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", -1)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 175 identifies this screen in the stored current/last activity preferences
        try {
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_curr_activity", 175)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Each preference write has its own try, so a failure on the first still lets the second
        // run.
        try {
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_last_activity", 175)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(IdRes.toolbar)
        val titleView = findViewById<TextView>(IdRes.toolbarTitle)
        titleView.text = title
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        // The platform title is blanked because the title is shown in the custom toolbar text view
        // set above.
        supportActionBar!!.setTitle("")

        // The up arrow drawable only exists after the home-as-up setting above, so the tint must
        // come after it.
        val upArrow = toolbar.navigationIcon
        upArrow?.setColorFilter(
            androidx.core.content.ContextCompat.getColor(
                this,
                ColorRes.toolbarIcon
            ),
            PorterDuff.Mode.SRC_ATOP
        )

        SnackbarUtils.setLightStatusBar(this, true)
    }

    private fun setupAdapter() {
        adapter = BusinessBannerAdapter(this, packages)
        // The tapped package is asserted non-null before the detail request.
        adapter?.setOnBannerClickListener { _, businessPackage ->
            loadBusinessPackage(businessPackage!!)
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(IdRes.recyclerView)
        recyclerView.adapter = adapter
        val layoutManager = GridLayoutManager(this, 2)
        recyclerView.layoutManager = layoutManager
        // The decoration gets the same span count of 2 as the layout manager, so change both
        // together.
        recyclerView.addItemDecoration(
            GridItemDecoration(
                2,
                resources.getDimensionPixelSize(DimenRes.grid_spacing), true, 0
            )
        )
    }

    private fun setupSwipeRefresh() {
        refreshLayout = findViewById(IdRes.swipeRefreshLayout)
        refreshLayout?.setColorSchemeResources(
            ColorRes.swipe_refresh_primary,
            ColorRes.swipe_refresh_secondary,
            ColorRes.swipe_refresh_accent
        )
        // Pull-to-refresh is the only caller of loadPackageList.
        refreshLayout?.setOnRefreshListener {
            loadPackageList()
        }
    }

    private fun loadPackageList() {
        // If a request is already running, the refresh is dropped, but the spinner stays until
        // that request's handler clears isRefreshing.
        if (loading == true) return
        val request = ConfigApi.getInstance().getFileUrl(
            WeakReference(this),
            url,
            AppBase.getInstance()?.refreshUser()?.authToken,
            AppPreferences.getInstance(getApplicationContext())
                .getString("spk_country")
        )
        // The flag is set after the request is built but before subscribing, so a second trigger
        // in between is blocked.
        loading = true
        // Network work runs on the io scheduler, and results come back on the main thread, where
        // views and the flag are changed.
        disposables!!.add(
            request.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onPackageListLoaded(it) }, { onPackageListError(it) })
        )
    }

    private fun onPackageListLoaded(json: ResponseBody) {
        try {
            // string() consumes the body. A blank reply skips parsing and leaves the grid as it
            // was.
            val result = json.string().toString()
            if (result.trim().isNotEmpty()) {
                val response = JSONObject(result)
                // Expected shape is {"_data":{"list":[{"type":...,"obj":{...}}]}}; a missing key
                // throws to the outer catch, so showPackages is not called.
                val dataJson = response.getJSONObject("_data")
                DebugLog.logError(ViewMorePackageGroupsActivity.TAG, "dataJson $dataJson")
                val packList = dataJson.getJSONArray("list")
                val packages = ArrayList<BusinessPackage>()
                val packLen = packList.length()
                // Entries are handled one by one. Any entry whose type is not "businessPackage",
                // or that fails to parse, is skipped. For example, three entries with the middle
                // one of another type give two packages.
                for (i in 0 until packLen) {
                    try {
                        val packHolder = packList.getJSONObject(i)
                        DebugLog.logError(ViewMorePackageGroupsActivity.TAG, "looking at $packHolder")
                        var pack: BusinessPackage? = null
                        val type = packHolder.getString("type")
                        if (type == "businessPackage") {
                            val packObj = packHolder.getJSONObject("obj")
                            val packStr = packObj.toString()
                            pack = Gson().fromJson(packStr, BusinessPackage::class.java)
                        }
                        if (pack != null) {
                            packages.add(pack)
                        }

                    } catch (e: Exception) {
                    }
                }
                showPackages(packages)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This cleanup runs whether or not parsing succeeded.
        loading = false
        refreshLayout?.isRefreshing = false
        presenter?.dismissDelayed()
    }

    private fun onPackageListError(err: Throwable) {
        // The error is not shown; the handler only clears the busy state, spinner and dialog.
        loading = false
        refreshLayout?.isRefreshing = false
        presenter?.dismissDelayed()
    }

    private fun showPackages(pullPackages: ArrayList<BusinessPackage>) {
        // If the intent carried no list, a new one is created here before being refilled.
        if (packages == null) {
            packages = ArrayList<BusinessPackage>()
        }
        packages?.clear()
        packages?.addAll(pullPackages)
        adapter?.notifyDataSetChanged()
        // The empty view shows only when nothing is left, such as a reply with no businessPackage
        // entries.
        if (packages!!.size > 0) {
            emptyView!!.visibility = View.GONE
        } else {
            emptyView!!.visibility = View.VISIBLE
        }
    }

    private fun loadBusinessPackage(semiPackage: BusinessPackage) {
        // Taps made while a refresh or another tap request is running are ignored.
        if (loading == true) return
        presenter?.show()
        // This fetches the sub-packages of the tapped package by its _uid.
        val request = ServicePackageApi.getInstance().getBusinessPackages(
            WeakReference(this),
            AppBase.getInstance()?.refreshUser()?.authToken,
            AppPreferences.getInstance(getApplicationContext())
                .getString("spk_country"),
            semiPackage._uid
        )
        loading = true
        disposables!!.add(
            request.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onPackagesLoaded(semiPackage, it) },
                    { onPackagesError(it) })
        )
    }

    private fun onPackagesLoaded(
        semiPackage: BusinessPackage,
        packagesResponse: BusinessPackagesResponse
    ) {
        // The busy state is cleared first, so it is reset even if the navigation below throws.
        loading = false
        refreshLayout?.isRefreshing = false
        presenter?.dismissDelayed()
        try {
            val packages = packagesResponse._data?.packages
            if (packages != null && !packages.isEmpty()) {
                try {
                    // Analytics failures, including a null _uid, are swallowed so navigation still
                    // happens.
                    val eventJson = JSONObject()
                    eventJson.put("packagegroup_id", semiPackage._uid!!)
                    eventJson.put(
                        "countryCode",
                        AppPreferences.getInstance(getApplicationContext()).getString("spk_country")
                    )
                    AppBase.getInstance()?.trackEvent(
                        "discovery_select_service",
                        eventJson,
                        AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
                    )
                } catch (e: Exception) {
                }
                // Exactly one sub-package whose packagesCount is 0 or null opens straight in the
                // web view. One result with packagesCount 3, or two results, go to the list screen
                // instead.
                if (packagesResponse._data?.packages?.size == 1 && (packagesResponse._data?.packages?.get(
                        0
                    )?.packagesCount ?: 0) == 0
                ) {
                    //Open Sub-Business Details
                    val intent = Intent(this, ServiceWebViewActivity::class.java)
                    val bPackage = packagesResponse._data?.packages?.get(0)
                    intent.putExtra("intent_xtra_business_package", bPackage)
                    startActivity(intent)
                } else {
                    // Open the business packages list
                    val intent = Intent(this, ServiceBusinessPackagesActivity::class.java)
                    intent.putExtra("intent_xtra_business_package", semiPackage)
                    // The results are copied into an ArrayList so they can be put as a list extra
                    // beside the tapped package.
                    intent.putExtra(
                        "intent_xtra_business_packages",
                        ArrayList(packagesResponse._data?.packages!!)
                    )
                    startActivity(intent)
                }
            } else {
                // With no sub-packages, a web view opens only when the tapped package has a
                // webUrl; otherwise the tap does nothing.
                if (semiPackage.webUrl != null) {
                    val intent = Intent(this, ServiceWebViewActivity::class.java)
                    intent.putExtra("intent_xtra_business_package", semiPackage)
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onPackagesError(it: Throwable) {
        // This handler matches onPackageListError: the error is dropped and only the busy state,
        // spinner and dialog are reset.
        loading = false
        refreshLayout?.isRefreshing = false
        presenter?.dismissDelayed()
    }
}
