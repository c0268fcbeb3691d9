/*
 * Abstract base screen for placing a map pin on a listing's location in the post-listing flow.
 * onCreate needs a ListingParcelable extra, shows its project name and a prompt, then either asks
 * the subclass to resolve the stored coordinates or to show manual-address help; map and location
 * behaviour come from the abstract hooks. Confirming opens the address details screen with request
 * code 183, and a RESULT_OK from it finishes this screen with RESULT_OK too. onPause saves an
 * unsubmitted new listing as a JSON draft in preferences, while onResume records the screen and
 * reloads state.
 */
package com.welsavo.ui.telrevex

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import app.resources.AppBase
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.ui.AuthActivity
import androidx.core.content.ContextCompat
import org.json.JSONObject
import util2.AppPreferences
import util2.SnackbarUtils

/**
 * Subclasses implement the hooks below; onCreate calls initViews only after the listing is loaded
 * and views are bound, and before click listeners are attached.
 */
abstract class PostListingAddressPinActivity : AuthActivity() {
    protected var rootView: View? = null

    private var useCurrentLocationButton: ImageView? = null
    private var confirmMapButton: ImageView? = null
    private var pinImage: ImageView? = null
    private var addressCard: CardView? = null

    protected var projectNameText: TextView? = null
    private var promptView: TextView? = null

    protected var mapContainer: FrameLayout? = null

    /**
     * Created in onCreate before any hook runs, so subclasses can add subscriptions to it from
     * initViews onward.
     */
    protected lateinit var pinModel: io.reactivex.disposables.CompositeDisposable

    /**
     * Never assigned here, so reading it before a subclass sets it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var lastLocation: Location

    protected lateinit var listingParcelable: ListingParcelable

    /**
     * Comes from the intent extra; when set to something other than TAG, onCreate jumps straight
     * to the details screen and forwards the value there.
     */
    protected var targetActivity: String? = null

    /**
     * initialized is per instance, so it is still false during onCreate's auto-jump check.
     */
    private var initialized = false
    /**
     * Set once details returns RESULT_OK, which stops saveDraft from storing a listing that has
     * already been submitted.
     */
    private var resultSubmitted = false

    /**
     * Held as (latitude, longitude); onCreate replaces it with the listing's coordinates when both
     * are present.
     */
    protected var pinLatLng: Pair<Double, Double> = Pair(3.152815, 101.703651)
    protected val initialZoom = 15f
    protected var zoomLevel = initialZoom

    protected abstract fun initViews()

    protected abstract fun loadInitialState()

    protected abstract fun fetchCurrentLocation()

    protected abstract fun confirmMapPin()

    /**
     * onCreate discards the returned string, so subclasses must apply the address themselves.
     */
    protected abstract fun resolveAddress(latitude: Double, longitude: Double): String

    protected abstract fun showManualAddressHelp()

    private fun setupToolbar() {
        val toolbar = findViewById<View>(IdRes.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val ab = supportActionBar!!
        ab.setDisplayHomeAsUpEnabled(true)
        ab.setHomeButtonEnabled(true)
        ab.setDisplayShowTitleEnabled(true)
        ab.setTitle("")
        // The `!!` relies on the up-button setting above having given the toolbar a navigation
        // icon; SRC_ATOP keeps the icon's shape and recolours it.
        val drawable = toolbar.navigationIcon!!
        drawable.setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP)

        SnackbarUtils.setLightStatusBar(this, true)
    }

    /**
     * Must run before initViews and bindClickListeners, which use these fields.
     */
    private fun bindViews() {
        rootView = findViewById(IdRes.rootLayout)

        useCurrentLocationButton = findViewById(IdRes.currentLocationButton)
        pinImage = findViewById(IdRes.pinImage)

        mapContainer = findViewById(IdRes.mapContainer)

        projectNameText = findViewById(IdRes.projectNameText)
        addressCard = findViewById(IdRes.addressCard)
        promptView = findViewById(IdRes.promptText)
    }

    protected fun saveDraft() {
        // Only new listings are saved as drafts. For example, id 0 before submission is saved, but
        // once resultSubmitted is true, or when id is 5, nothing is written. The dropout step is
        // recorded only when no target screen was passed.
        if (listingParcelable != null && listingParcelable.id <= 0 && !resultSubmitted) {
            val listingJson = Gson().toJson(listingParcelable)
            AppPreferences.getInstance(AppBase.getInstance()).putString("spk_local_listing_draft_my", listingJson)
            if (targetActivity == null) {
                AppPreferences.getInstance(AppBase.getInstance()).putString("spk_local_listing_draft_dropout_step_my", TAG)
            }
        }
    }

    /**
     * A parse failure is printed and the current listing is kept.
     */
    protected fun restoreDraft() {
        if (listingParcelable == null) {
            try {
                listingParcelable = GsonBuilder().create().fromJson(AppPreferences.getInstance(AppBase.getInstance()).getString("spk_local_listing_draft_my"), ListingParcelable::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onResume() {
        try {
            // The value 200 goes into both the current and last activity keys, and onPause resets
            // only the current one to -1.
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_last_activity", 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // loadInitialState runs before restoreDraft and before super.onResume on every resume.
        loadInitialState()

        restoreDraft()
        super.onResume()
    }

    protected fun bindClickListeners() {
        confirmMapButton?.setOnClickListener { v -> onConfirmMapClick(v) }
        // This `!!` throws if the layout lacks the locate button. The other two buttons use safe
        // calls and are skipped when null.
        useCurrentLocationButton!!.setOnClickListener { v -> onLocateClick(v) }
        addressCard?.setOnClickListener { v -> onAddressCardClick(v) }
    }

    fun onConfirmMapClick(view: View) {
        confirmMapPin()
    }

    fun onLocateClick(view: View) {
        fetchCurrentLocation()
    }

    private fun onAddressCardClick(view: View) {
        openAddressDetails()
    }

    protected fun openAddressDetails() {
        // Both coordinates are required. Otherwise a snackbar is shown and nothing opens.
        if (listingParcelable.latitude == null || listingParcelable.longitude == null) {
            SnackbarUtils.showSnackbar(rootView, getString(StringRes.pin_location_missing), null)
            return
        }

        // Analytics errors are swallowed so that navigation still happens.
        try {
            val params = JSONObject()
            params.put("countryCode", AppPreferences.getInstance(applicationContext).getString("spk_country"))
            val appBase = AppBase.getInstance()
            if (appBase != null) {
                appBase.trackEvent("post_listing_address_pin_conf_next", params, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        val intent = Intent(this, PostListingAddressDetailsMYActivity::class.java)
        intent.putExtra("intent_xtra_listing_parc", listingParcelable)

        // Forwarding stops after a cancelled return, because onActivityResult clears
        // targetActivity.
        if (targetActivity != null && targetActivity != TAG) {
            intent.putExtra("intent_xtra_target_activity", targetActivity)
        }
        // 183 must match the request code checked in onActivityResult.
        startActivityForResult(intent, 183)
    }

    /**
     * Opens this app's system details page, and is reached from the snackbar action after a
     * location permission denial.
     */
    fun openAppSettings(view: View) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only code 10007 is handled, and only its first result is read. An empty result array, as
        // from a cancelled request, is ignored.
        if (requestCode == 10007 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchCurrentLocation()
            } else {
                Snackbar.make(rootView!!, "To be able to get your current location, you must allow OMH to access your location", Snackbar.LENGTH_LONG).setAction("OPEN SETTINGS") { view -> openAppSettings(view) }.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 183) {
            if (resultCode == Activity.RESULT_OK) {
                // The success result is passed up the chain and the screen closes, so a finished
                // listing unwinds every pin screen.
                setResult(Activity.RESULT_OK)
                resultSubmitted = true
                finish()
            } else {
                // Any non-OK return clears the target, so later confirmations open details without
                // forwarding it.
                targetActivity = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsPrimary.activityPostListingAddressPin)
        pinModel = io.reactivex.disposables.CompositeDisposable()
        setupToolbar()
        bindViews()

        try {
            // With a missing extra or a failed cast, the method returns right after finish, so
            // nothing below touches the uninitialised listingParcelable.
            if (!intent.hasExtra("intent_xtra_listing_parc")) {
                finish()
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
                return
            }
            listingParcelable = intent.getParcelableExtra<Parcelable>("intent_xtra_listing_parc")!! as ListingParcelable
        } catch (e: Exception) {
            finish()
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
            return
        }

        targetActivity = intent.getStringExtra("intent_xtra_target_activity")

        initViews()

        if (listingParcelable.projectName != null) {
            projectNameText!!.text = listingParcelable.projectName
        }

        if (listingParcelable.latitude != null && listingParcelable.longitude != null) {
            promptView!!.text = "Is this where your property is located?"
            // Both values are checked non-null just above, so the 0.0 fallbacks are not used here.
            pinLatLng = Pair(listingParcelable.latitude?.toDouble() ?: 0.0, listingParcelable.longitude?.toDouble() ?: 0.0)

            resolveAddress(pinLatLng.first, pinLatLng.second)
        } else {
            promptView!!.text = "Having difficulty finding your address?"

            showManualAddressHelp()
        }
        bindClickListeners()

        // A non-null savedInstanceState means the activity was recreated, so the auto-jump runs
        // only on a fresh start and does not reopen details, for example after rotation.
        if (!initialized && savedInstanceState == null) {
            // A target screen passed in skips straight to the address details
            if (targetActivity != null && targetActivity != TAG) {
                if (listingParcelable != null && listingParcelable.latitude != null && listingParcelable.longitude != null) {
                    openAddressDetails()
                }
            }
        }
        // Analytics for the page view is sent after the UI is set up, and any error is ignored.
        initialized = true

        try {
            val params = JSONObject()
            params.put("countryCode", AppPreferences.getInstance(applicationContext).getString("spk_country"))
            val appBase = AppBase.getInstance()
            if (appBase != null) {
                appBase.trackEvent("post_listing_address_pin_conf_page", params, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The draft is saved every time the screen is left, after the current-activity marker is
        // cleared.
        saveDraft()
    }

    companion object {
        /**
         * This is fixed to the base class name, so subclasses store and compare this same value.
         */
        private val TAG = PostListingAddressPinActivity::class.java.simpleName
    }
}
