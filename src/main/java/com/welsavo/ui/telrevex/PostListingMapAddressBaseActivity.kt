/*
 * Runs a listing-posting step where the user confirms an address by pinning it on a map.
 * Subclasses supply the map, the location lookup, the geocoding and the skip action through
 * abstract hooks. onCreate reads the country preference and the intent extras, may go straight on
 * to the details screen, then calls initMap and either resolveAddress or onEmptyLocation,
 * depending on whether the listing has coordinates. proceedToDetails either hands the listing back
 * to a caller that launched this screen with request code 183, or opens a country-specific details
 * screen with that same code. onActivityResult closes this screen once the details screen reports
 * success.
 */
package com.welsavo.ui.telrevex

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.google.android.material.snackbar.Snackbar
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.ui.AuthActivity

import app.resources.AppBase
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.resources.StringRes

import androidx.core.content.ContextCompat
import helpers.PostListingHelper
import util2.AppHelper
import util2.AppPreferences
import util2.SnackbarUtils

import org.json.JSONObject

abstract class PostListingMapAddressBaseActivity : AuthActivity(){
    var rootView: View? = null
    var currentLocationButton: ImageView? = null
    var skipButton: ImageView? = null
    var pinImage: ImageView? = null
    var nextButtonCard: CardView? = null
    var addressText: TextView? = null
    var hintText: TextView? = null
    var mapContainer: FrameLayout? = null
    /**
     * Cleared in onActivityResult when the details screen returns without RESULT_OK, so later
     * calls to proceedToDetails pass a null target.
     */
    var targetActivity: String? = null
    var resultOk: Boolean = false
    /**
     * Keeps the automatic jump in onCreate to a single run; the existing onCreate comments explain
     * how it is set.
     */
    var hasNavigated: Boolean = false
    /**
     * Read from the "intent_request_code" extra, and -1 when that extra is absent; only the value
     * 183 makes proceedToDetails return a result instead of starting a new screen.
     */
    var launchRequestCode: Int = -1
    /**
     * Starts as "SGP" and is replaced in onCreate by the stored preference; "MYS" selects the
     * Malaysian details screen and the Malaysian default map centre.
     */
    var countryCode: String = "SGP"
    /**
     * Resolves to an empty string when the extra is missing, and is forwarded unchanged to the
     * details screen.
     */
    val screenSource: String by lazy { intent.getStringExtra("intent_xtra_screen_source") ?: "" }
    lateinit var helper: PostListingHelper
    /**
     * Assigned in onCreate before any method reads it; an empty ListingParcelable is used when no
     * extra was passed.
     */
    lateinit var listingParcelable: ListingParcelable


    companion object {
        val TAG = PostListingMapAddressBaseActivity::class.java.simpleName
    }

    abstract fun initMap()

    abstract fun onSkipAction()

    abstract fun fetchCurrentLocation()

    abstract fun onEmptyLocation()

    abstract fun resolveAddress(lat: Double, lng: Double): String

    abstract fun refreshState()

    /**
     * The navigationIcon!! call depends on setDisplayHomeAsUpEnabled(true) having already given
     * the toolbar an icon, so these steps must stay in this order.
     */
    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(IdRes.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
            title = ""
        }

        toolbar.navigationIcon!!.setColorFilter(
            ContextCompat.getColor(this, ColorRes.toolbar_icon_tint),
            PorterDuff.Mode.SRC_ATOP
        )

        SnackbarUtils.setLightStatusBar(this, true)
    }


    /**
     * skipButton is not looked up here, so bindClickListeners attaches the skip listener only if
     * other code has set skipButton first.
     */
    fun bindViews() {
        rootView = findViewById(IdRes.rootLayout)
        currentLocationButton = findViewById(IdRes.currentLocationButton)
        pinImage = findViewById(IdRes.pinImage)
        mapContainer = findViewById(IdRes.mapContainer)
        addressText = findViewById(IdRes.addressText)
        nextButtonCard = findViewById(IdRes.nextButtonCard)
        hintText = findViewById(IdRes.hintText)
    }

    /**
     * Both coordinates must be present; otherwise only the snackbar appears. An analytics failure
     * is caught and printed, so navigation still happens.
     */
    fun proceedToDetails() {
        if (listingParcelable.latitude != null && listingParcelable.longitude != null) {
            try {
                val params = JSONObject()
                params.put("countryCode", countryCode)
                AppBase.getInstance()
                    ?.trackEvent(
                        "post_listing_address_pin_conf_next",
                        params,
                        AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
                    );
            } catch (e: Exception) {
                e.printStackTrace();
            }

            // When this screen was itself launched with 183, it returns the listing and target to
            // its caller and finishes, instead of starting the details screen.
            if (launchRequestCode == 183) {
                val intent = Intent()
                intent.putExtra("intent_xtra_listing_parc", listingParcelable)
                intent.putExtra("intent_xtra_target_activity", targetActivity)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                val intent: Intent
                // For example, "MYS" opens PostListingAddressDetailsMYActivity, while "SGP" or any
                // other value opens PostListingAddressDetailsActivity.
                if (countryCode == "MYS") {
                    intent = Intent(this, PostListingAddressDetailsMYActivity::class.java)
                } else {
                    intent = Intent(this, PostListingAddressDetailsActivity::class.java)
                }

                intent.putExtra("intent_xtra_listing_parc", listingParcelable)
                intent.putExtra("intent_xtra_target_activity", targetActivity)
                intent.putExtra("intent_xtra_screen_source", screenSource)
                startActivityForResult(intent, 183)
            }
        } else {
            SnackbarUtils.showSnackbar(rootView, getString(StringRes.pin_location_missing), null)
        }
    }

    fun bindClickListeners() {
        skipButton?.setOnClickListener { onSkipAction() }
        // The !! means this must run after bindViews, which is why onCreate calls it near the end.
        currentLocationButton!!.setOnClickListener { fetchCurrentLocation() }
        nextButtonCard?.setOnClickListener { proceedToDetails() }
    }

    /**
     * A successful details screen passes RESULT_OK upward, without data, and finishes this screen,
     * so each screen in the chain closes in turn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 183) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                resultOk = true
                finish()
            } else {
                targetActivity = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsPrimary.activityPostListingAddress)

        helper = PostListingHelper()

        // If reading the preference throws, countryCode keeps its "SGP" default.
        try {
            countryCode = AppPreferences.getInstance(applicationContext)
                .getString("spk_country")
        } catch (e: java.lang.Exception) {
        }

        if (countryCode == null) {
            countryCode = "SGP"
        }

        // This country default is the map centre only until a listing with coordinates replaces it
        // further down.
        currentLatLng =
            if (countryCode == "MYS") malaysiaLatLng else singaporeLatLng

        setupToolbar()
        bindViews()

        launchRequestCode = intent.getIntExtra("intent_request_code", -1)

        listingParcelable =
            intent.getParcelableExtra<ListingParcelable>("intent_xtra_listing_parc") ?: ListingParcelable()
        targetActivity = intent.getStringExtra("intent_xtra_target_activity")
        // A saved state means onCreate already ran once, which always sets hasNavigated.
        if (savedInstanceState != null) {
            hasNavigated = true
        }
        // Jumps straight to the details screen when a target other than this screen was passed in
        // and both coordinates are already known, as proceedToDetails needs both.
        if (!hasNavigated && targetActivity != null && targetActivity != TAG &&
            ((listingParcelable.latitude != null && listingParcelable.longitude != null))
        ) {
            proceedToDetails()
        }

        hasNavigated = true

        // initMap runs before resolveAddress or onEmptyLocation, so those hooks are always called
        // after it.
        initMap()

        // A non-blank street name is shown as it is; otherwise the formatted address is shown. For
        // example, "SGP" with propertyType 0 passes 100 to formatAddress, while "MYS" with
        // propertyType 0 passes 0.
        addressText!!.text =
            if (listingParcelable.addressStreetName.isNullOrBlank()) AppHelper.formatAddress(
                listingParcelable.getAddress(),
                if (countryCode == "SGP" && listingParcelable.propertyType == 0) 100 else listingParcelable.propertyType
            ) else listingParcelable.addressStreetName

        if (listingParcelable.latitude != null && listingParcelable.longitude != null) {
            hintText!!.setText("Is this where your property is located?")
            // Replaces the country default, so the map centres on the listing's own coordinates.
            currentLatLng = Pair(
                listingParcelable.latitude?.toDouble() ?: 0.0,
                listingParcelable.longitude?.toDouble() ?: 0.0
            )
            resolveAddress(currentLatLng.first, currentLatLng.second)
        } else {
            hintText!!.setText("Having difficulty finding your address?")
            onEmptyLocation()
        }

        bindClickListeners()

        try {
            val params = JSONObject();
            params.put("countryCode", countryCode)
            AppBase.getInstance()?.trackEvent(
                "post_listing_address_pin_conf_page",
                params,
                AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
            );
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var lastLocation: Location
    var malaysiaLatLng = Pair(3.152815, 101.703651)
    var singaporeLatLng = Pair(1.3371, 103.8488)
    var currentLatLng = singaporeLatLng
    val defaultZoom = 15f
    /**
     * Starts at defaultZoom, 15.
     */
    var zoom = defaultZoom


    /**
     * This clears the "spk_curr_activity" value that onResume sets to 200, so the preference marks
     * this screen only while it is in the foreground.
     */
    override fun onPause() {
        super.onPause()

        try {
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_curr_activity", -1)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result for request 10007 is checked; an empty array, as when the
        // request is cancelled, does nothing.
        if (requestCode == 10007) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchCurrentLocation()
                } else {
                    // A duration of 0 equals Snackbar.LENGTH_LONG; the action opens this app's
                    // system settings page so the user can grant the location permission there.
                    Snackbar.make(
                        rootView!!,
                        "To be able to get your current location, you must allow Acme to access your location",
                        0
                    ).setAction("OPEN SETTINGS") {
                        val intent = Intent().apply {
                            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", packageName, null)
                            // The settings screen is started with FLAG_ACTIVITY_NEW_TASK, so it
                            // opens in its own task.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        startActivity(intent)
                    }.show()
                }
            }
        }
    }

    /**
     * Each preference write has its own try, so a failure in one does not skip the other;
     * refreshState then runs on every resume, before super.onResume.
     */
    override fun onResume() {
        try {
            AppPreferences.getInstance(applicationContext)
                .putInt(
                    "spk_curr_activity",
                    200
                )

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_last_activity", 200)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        refreshState()

        super.onResume()
    }
}
