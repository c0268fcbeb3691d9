/*
 * Shared base for the address-pin screen. It inflates the layout, reads the AddressParcelable
 * passed under "intent_xtra_address" and binds views and buttons, leaving the map and location
 * work to four abstract hooks. onCreate must bind the views and assign addressParcelable before
 * calling initLocation, because the subclass writes to nameView, rootView and the parcelable from
 * there. The map fragment is created only from onResume, which runs after initLocation. Tapping
 * the confirm card returns the same parcelable, as edited by the subclass, as an OK result under
 * the same key.
 */
package com.welsavo.ui.misc

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import app.resources.AppBase
import app.ColorRes
import app.resources.IdRes
import app.LayoutRes
import com.google.android.material.snackbar.Snackbar
import com.welsavo.models.parcelable.AddressParcelable
import com.welsavo.ui.AuthActivity
import org.json.JSONObject
import util2.AppPreferences
import util2.SnackbarUtils

abstract class BaseAddressLocatorActivity : AuthActivity() {

    var rootView: View? = null
    var nameLayout: View? = null
    var locateButton: ImageView? = null
    var centerPinButton: ImageView? = null
    var markerIcon: ImageView? = null

    var cardView: CardView? = null
    var nameView: TextView? = null
    var promptView: TextView? = null
    var container: FrameLayout? = null

    lateinit var tracker2: io.reactivex.disposables.CompositeDisposable

    /**
     * Fallback camera targets as latitude/longitude pairs: malaysiaCenter for countryCode "MYS",
     * singaporeCenter for any other value.
     */
    val singaporeCenter = Pair(1.352083, 103.819836)
    val malaysiaCenter = Pair(3.152815, 101.703651)

    val defaultZoom = 15.0f
    var zoom = defaultZoom
    /**
     * Defaults to "SGP". onCreate replaces it with the "spk_country" preference when that read
     * succeeds and returns non-null.
     */
    var countryCode = "SGP"

    /**
     * Assigned only from the subclass's location callbacks; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastLocation: Location
    lateinit var addressParcelable: AddressParcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_address_locator_map)
        try {
            countryCode = AppPreferences.getInstance(applicationContext).getString("spk_country") ?: "SGP"
        } catch (e: Exception) {
        }

        tracker2 = io.reactivex.disposables.CompositeDisposable()

        setupToolbar()
        bindViews()

        // The !! makes a missing extra fail the launch with a NullPointerException; every later
        // step reads this parcelable.
        addressParcelable = intent.getParcelableExtra("intent_xtra_address")!!

        // If we have a pre-set name, show the "name" block
        if (addressParcelable.name.isNullOrBlank()) {
            nameLayout?.visibility = View.GONE
        } else {
            nameView!!.text = addressParcelable.name
            nameLayout?.visibility = View.VISIBLE
        }

        promptView!!.text = "Set your address"
        // Must come after bindViews and the parcelable assignment, since initLocation may write to
        // nameView and show snackbars on rootView.
        initLocation()
        bindClickListeners()

        try {
            val analytics = JSONObject()
            analytics.put("countryCode", AppPreferences.getInstance(applicationContext).getString("spk_country"))
            // Analytics failures are printed and swallowed, so they do not stop onCreate.
            AppBase.getInstance()?.trackEvent("post_listing_address_pin_conf_page", analytics, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Resets the current-activity marker to -1 on leaving; onResume writes 201 back.
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first result is checked, which is fine location in the order requested. For
        // example, [DENIED, GRANTED] shows the settings snackbar. An empty array, as from a
        // cancelled request, does nothing.
        if (requestCode == 10007 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLastLocation()
            } else {
                Snackbar
                    .make(
                        rootView!!,
                        "To be able to get your current location, you must allow Example App to access your location",
                        Snackbar.LENGTH_LONG)
                    .setAction("OPEN SETTINGS") {
                        // Opens this app's system details page so the user can grant location
                        // there; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                    .show()
            }
        }
    }

    override fun onResume() {
        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", 201)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_last_activity", 201)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Runs on every resume; the subclass creates the fragment only when none exists yet.
        initMapFragment()
        super.onResume()
    }

    abstract fun initMapFragment()

    abstract fun initLocation()

    abstract fun centerOnPin()

    abstract fun fetchLastLocation()

    fun setupToolbar() {
        val toolbar: Toolbar = findViewById(IdRes.toolbar)
        setSupportActionBar(toolbar)
        // The !! calls assume the layout has a toolbar that carries a navigation icon once
        // home-as-up is enabled.
        val ab = supportActionBar!!
        ab.setDisplayHomeAsUpEnabled(true)
        ab.setHomeButtonEnabled(true)
        ab.setDisplayShowTitleEnabled(true)
        ab.setTitle("")
        val upArrow = toolbar.navigationIcon!!
        upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbarIconColor), PorterDuff.Mode.SRC_ATOP)
        SnackbarUtils.setLightStatusBar(this, true)
    }

    fun bindViews() {
        rootView = findViewById(IdRes.rootLayout)
        locateButton = findViewById(IdRes.locateButton)
        markerIcon = findViewById(IdRes.markerIcon)
        container = findViewById(IdRes.mapContainer)

        nameLayout = findViewById(IdRes.nameLayout)
        nameView = findViewById(IdRes.nameText)

        cardView = findViewById(IdRes.confirmCard)
        promptView = findViewById(IdRes.promptText)
    }

    fun bindClickListeners() {
        centerPinButton?.setOnClickListener { centerOnPin() }

        // Uses !!, so a layout without locateButton fails here; the card and centre-pin listeners
        // are skipped when their views are null.
        locateButton!!.setOnClickListener { fetchLastLocation() }

        // Returns the parcelable that reverseGeocode has been updating, under the same key it
        // arrived with.
        cardView?.setOnClickListener {
            val i = Intent()
            i.putExtra("intent_xtra_address", addressParcelable)
            setResult(Activity.RESULT_OK, i)
            finish()
        }
    }

    companion object {
        @JvmField
        val TAG30: String = AddressLocatorMapActivity::class.java.simpleName
    }
}
