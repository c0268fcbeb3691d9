/*
 * Shows a project discovery screen whose content comes from a remote config fetched for the stored
 * country code. onCreate reads intent extras, wires the back button, search bar and
 * pull-to-refresh, then starts the fetch, which runs on the io scheduler and delivers to the main
 * thread. A parsed response's "_data" object is cached in configData and split into a banner
 * fragment and a feed fragment. The app bar offset listener pauses or resumes banner autoplay and
 * switches the back button tint and logo visibility. One CompositeDisposable holds the pending
 * request: it is cleared on pause and disposed on destroy, and onResume refetches only when no
 * config has arrived.
 */
package com.welsavo.ui.mainnavi.projects

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.zenleren.ProjectBannerFragment
import app.zenleren.ProjectFeedFragment
import app.resources.AppBase
import com.welsavo.R
import api2.ConfigApi
import com.google.android.material.appbar.AppBarLayout
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.mainnavi.MainNewActivity
import org.json.JSONObject
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import okhttp3.ResponseBody
import util2.AppPreferences
import util2.DebugLog
import java.lang.ref.WeakReference
import kotlin.math.abs

class DiscoverProjectsActivity : AuthActivity(), AppBarLayout.OnOffsetChangedListener{
    /**
     * Set from intent extras in onCreate, with -1 when the extra is absent.
     */
    private var requestCode3: Int? = -1
    private var source:String? = null
    /**
     * Sent with both the config request and the analytics event; onCreate falls back to "SGP" when
     * the stored value is null.
     */
    private var countryCode: String = ""

    private var disposables: io.reactivex.disposables.CompositeDisposable? = io.reactivex.disposables.CompositeDisposable()
    private var searchBar: LinearLayout? = null
    private var refreshLayout: SwipeRefreshLayout? = null

    private var bannerFragment: ProjectBannerFragment? = null
    private var belowFoldFragment: ProjectFeedFragment? = null

    /**
     * Stays null until a response parses; onResume checks it to decide whether to fetch again.
     */
    private var configData: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_discover_projects_v1);

        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            onBackClicked(it)
        }

        this.requestCode3 = intent.getIntExtra("intent_request_code", -1)
        this.source = intent.getStringExtra("intent_xtra_source")
        this.countryCode = AppPreferences.getInstance(this).getString("spk_country") ?: "SGP"

        // Replaces the container created by the field initializer, so the activity starts with no
        // subscriptions.
        this.disposables = io.reactivex.disposables.CompositeDisposable()

        this.searchBar = findViewById<LinearLayout>(R.id.searchBar)
        this.searchBar?.setOnClickListener {
            onSearchClicked(it)
        }

        this.findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(this)

        this.refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        this.refreshLayout?.setColorSchemeResources(R.color.colorScheme1, R.color.colorScheme2, R.color.colorScheme3)
        this.refreshLayout?.setOnRefreshListener {
            onRefreshRequested()
        }
        this.loadFeed()

        try {
            var props = JSONObject()
            props.put("countryCode", countryCode)
            AppBase.getInstance()?.trackEvent("project_feed_page", props, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        this.disposables?.let {
            if (!it.isDisposed) {
                it.dispose();
            }
        }
        super.onDestroy()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Runs from 0 when fully expanded to 1 when collapsed; an offset of -150 with a scroll
        // range of 300 gives 0.5, which pauses autoplay.
        val fraction = abs(verticalOffset).toFloat() / appBarLayout!!.totalScrollRange
        if (fraction < 0.05f) {
            this.bannerFragment?.resumeAutoPlay()
        } else {
            this.bannerFragment?.pauseAutoPlay()
        }

        // With a measured height of 400 and a toolbar of 100, the collapsed look starts once the
        // fraction passes 0.75; at 0.5 the value is 200, so the expanded tint stays and the logo
        // is hidden.
        val alphaValue = fraction * appBarLayout!!.measuredHeight
        val toolbarHeight = resources.getDimensionPixelSize(R.dimen.toolbarHeight)
        val backButton = findViewById<ImageView>(R.id.backButton);
        val titleLogo = findViewById<ImageView>(R.id.titleLogo)
        if (alphaValue > appBarLayout.measuredHeight - toolbarHeight) {
            backButton.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.colorIconCollapsed))
            titleLogo.visibility = View.VISIBLE
        } else {
            backButton.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.colorIconExpanded))
            titleLogo.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", -1)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // clear cancels the pending request but, unlike dispose, leaves the container usable for
        // the next loadFeed.
        this.disposables?.clear();
    }

    override fun onResume() {
        super.onResume()
        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", 111)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_last_activity", 111)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // On the first resume after onCreate the request is still in the container, so no second
        // fetch starts; after a pause cleared it, size is 0 and a missing config is fetched again.
        if (this.configData == null && this.disposables?.size() == 0) {
            this.loadFeed()
        }
    }

    override fun finish() {
        super.finish()
        // Applies the exit animation after the activity is finished.
        overridePendingTransition(R.anim.enterAnim, R.anim.exitAnim)
    }

    fun loadFeed() {
        // Cancels any earlier request so a refresh replaces it instead of running alongside it,
        // keeping at most one subscription in the container.
        this.disposables?.clear()

        DebugLog.logError(MainNewActivity.TAG15, "DiscoverProjectsActivity - ")
        // Requests the "android_config_newlaunches_v2" config with the country code and session
        // token; both callbacks run on the main thread, so they can touch views directly.
        this.disposables?.add(ConfigApi.getInstance().getConfigDetails(WeakReference(this@DiscoverProjectsActivity), "android_config_newlaunches_v2", this@DiscoverProjectsActivity.countryCode, AppBase.getInstance()!!.token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({w -> onConfigLoaded(w)}, {t: Throwable? -> onConfigError(t) }))
    }

    /**
     * A blank body or one without "_data" only logs, leaving configData null for a later retry;
     * the refresh spinner is stopped in every case.
     */
    private fun onConfigLoaded(response: ResponseBody) {
        try {
            val buffer: String = response.string();
            if (!buffer.isBlank()) {
                try {
                    val jsonObject22: JSONObject = JSONObject(buffer)
                    val homeDealRes: JSONObject = jsonObject22.getJSONObject("_data")

                    configData = homeDealRes
                    showSections(homeDealRes)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    DebugLog.logError(AuthActivity.TAG, "Unable to get config")
                }
            } else {
                DebugLog.logError(AuthActivity.TAG, "Unable to get config")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            this.refreshLayout?.setRefreshing(false)
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * configData is left as it was, so sections shown earlier stay on screen.
     */
    private fun onConfigError(t: Throwable?) {
        DebugLog.logError(AuthActivity.TAG, "Error receiving config")
        this.refreshLayout?.setRefreshing(false)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSearchClicked(view: View) {
        startActivity(Intent(this, SearchProjectsActivity::class.java))
    }

    /**
     * Pull-to-refresh reuses loadFeed, which drops any request still in flight.
     */
    private fun onRefreshRequested() {
        this.loadFeed()
    }

    /**
     * Each section is optional; replace swaps out the fragment from an earlier load, while a
     * missing key leaves the existing fragment in place.
     */
    private fun showSections(config: JSONObject) {
        // Load banner fragment
        config.optJSONObject("banner")?.let {
            this.bannerFragment = ProjectBannerFragment.newInstance(it)
            supportFragmentManager.beginTransaction().replace(R.id.bannerContainer, this.bannerFragment!!).commit()
        }

        config.optJSONArray("belowFold")?.let {
            this.belowFoldFragment = ProjectFeedFragment.newInstance(it)
            supportFragmentManager.beginTransaction().replace(R.id.feedContainer, this.belowFoldFragment!!).commit()
        }
    }


}
