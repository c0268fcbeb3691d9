/*
 * Hosts the screen where a user confirms the map pin for a listing being posted, and leaves the
 * map work to subclasses through abstract hooks. onCreate reads the listing from the intent and
 * fills the title and question. It then either resolves an address from the stored coordinates or
 * shows manual entry. When a target activity other than this screen is passed in, it forwards at
 * once to the address details screen. An OK result from that screen finishes this one, while
 * onPause keeps saving the listing as a JSON draft in preferences until then.
 */
package com.welsavo.ui.telrevex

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
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.ui.AuthActivity
import org.json.JSONObject
import util2.AppPreferences
import util2.SnackbarUtils

abstract class PostListingPinActivityBase : AuthActivity() {

    /**
     * Created fresh in onCreate; subclasses can swap it through setMapHelper.
     */
    private lateinit var mapHelper: io.reactivex.disposables.CompositeDisposable

    private lateinit var listingParcelable: ListingParcelable

    /**
     * Never assigned in this class: a subclass must set it before bindClickListeners runs (for
     * example in onListingReceived), or no confirm listener is attached.
     */
    protected var confirmButton: ImageView? = null
    private var myLocationButton: ImageView? = null
    protected var mapContainer: FrameLayout? = null
    protected var markerImage: ImageView? = null
    private var containerView: View? = null
    private var questionText: TextView? = null
    private var projectNameText: TextView? = null
    private var nextCard: CardView? = null

    protected var initialized: Boolean = false
    /**
     * Screen to jump forward to. It is cleared when the next step returns without RESULT_OK, which
     * stops the auto-forward and lets saveDraft record this screen as the dropout step.
     */
    private var targetActivity: String? = null

    private lateinit var lastLocation: Location
    /**
     * Set once the next step returns RESULT_OK, so the onPause that follows finish() skips
     * saveDraft.
     */
    protected var resultSaved: Boolean = false
    /**
     * Lazy, so the extra is read on first use; an absent extra gives an empty string, which is
     * still forwarded to the next step.
     */
    private val screenSourceExtra: String by lazy {
        intent.getStringExtra("intent_xtra_screen_source") ?: ""
    }
    /**
     * Default used until onCreate copies the listing's coordinates; subclasses read it through
     * getLatLng.
     */
    private var latLng: Pair<Double, Double> = Pair(14.676208, 121.043861)
    protected val defaultZoom = 15f
    /**
     * Starts equal to defaultZoom and changes only through setZoom.
     */
    private var zoom = 15f

    companion object {
        /**
         * The base class's simple name, not the subclass's, so every subclass compares and records
         * the same value.
         */
        private val TAG = PostListingPinActivityBase::class.java.simpleName
    }

    /**
     * Call order: onListingReceived, then resolveAddress or showManualEntry, from onCreate;
     * loadLocationData on every onResume; onLocationPermissionGranted from the location button and
     * on a granted permission; onPinConfirmed from the confirm button.
     */
    abstract fun loadLocationData()
    abstract fun showManualEntry()
    abstract fun resolveAddress(latitude: Double, longitude: Double): String
    abstract fun onLocationPermissionGranted()
    abstract fun onPinConfirmed()
    abstract fun onListingReceived()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_location)

        mapHelper = io.reactivex.disposables.CompositeDisposable()

        setupToolbar()
        bindViews()

        // navigateToNextStep passes the listing on under this same key.
        val parcelable = intent.getParcelableExtra<Parcelable?>("intent_xtra_listing_parc")

        if (parcelable == null) {
            finish()
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
        } else {
            // Throws ClassCastException if the extra is some other Parcelable type.
            listingParcelable = parcelable as ListingParcelable
            targetActivity = intent.getStringExtra("intent_xtra_target_activity")

            onListingReceived()

            if (listingParcelable.projectName != null) {
                projectNameText!!.text = listingParcelable.projectName
            }

            if (listingParcelable.latitude != null && listingParcelable.longitude != null) {
                questionText!!.text = "Is this where your property is located?"

                val lat = listingParcelable.latitude?.toDouble() ?: 0.0
                val lng = listingParcelable.longitude?.toDouble() ?: 0.0
                latLng = Pair(lat, lng)

                // The returned address is discarded here, so the subclass has to apply it itself.
                resolveAddress(latLng.first, latLng.second)
            } else {
                questionText!!.text = "Having difficulty finding your address?"
                showManualEntry()
            }

            // Bound after onListingReceived so that a confirmButton set there gets its listener.
            bindClickListeners()

            // When heading back to a later step of the flow, move on right away
            if (!initialized && savedInstanceState == null && targetActivity != null && targetActivity != TAG) {
                // Both coordinates are needed, as navigateToNextStep requires them.
                if (listingParcelable.latitude != null && listingParcelable.longitude != null) {
                    navigateToNextStep()
                }
            }

            initialized = true

            try {
                val paramsObj = JSONObject()
                // Errors from preferences, JSON or tracking are printed and ignored, so analytics
                // can't stop the screen from opening.
                paramsObj.put("countryCode", AppPreferences.getInstance(applicationContext).getString("spk_country"))
                MApplication.getInstance()
                    ?.trackEvent("post_listing_address_pin_conf_page", paramsObj, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setTitle("")

        val upArrow = toolbar.getNavigationIcon()
        upArrow!!.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP)

        SnackbarUtils.setLightStatusBar(this, true)
    }

    fun bindViews() {
        containerView = findViewById<View?>(R.id.container)
        myLocationButton = findViewById<ImageView?>(R.id.location_imgV)
        markerImage = findViewById<ImageView?>(R.id.pin_imgV)
        mapContainer = findViewById<FrameLayout?>(R.id.map_container)
        projectNameText = findViewById<TextView?>(R.id.title_txt)
        nextCard = findViewById<CardView?>(R.id.next_btn)
        questionText = findViewById<TextView>(R.id.question_txt)
    }

    fun bindClickListeners() {
        if (confirmButton != null) {
            confirmButton!!.setOnClickListener(View.OnClickListener { v: View? -> onConfirmClick(v!!) })
        }

        myLocationButton!!.setOnClickListener(View.OnClickListener { v: View? -> onLocationClick(v!!) })

        if (nextCard != null) {
            nextCard!!.setOnClickListener(View.OnClickListener { v: View? -> onNextClick(v!!) })
        }
    }

    private fun onConfirmClick(view: View) {
        onPinConfirmed()
    }

    private fun onLocationClick(view: View) {
        onLocationPermissionGranted()
    }

    /**
     * Public, so subclasses can call it directly. Without both coordinates it only shows the
     * pin-missing snackbar.
     */
    fun navigateToNextStep() {
        if (listingParcelable.latitude != null && listingParcelable.longitude != null) {
            try {
                val paramsObj = JSONObject()
                // Unlike onCreate, which reads the country code from preferences, this event
                // always sends a fixed code.
                paramsObj.put("countryCode", "PHL")
                MApplication.getInstance()?.trackEvent("post_listing_address_pin_conf_next", paramsObj, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val intent = Intent(
                this@PostListingPinActivityBase,
                PostListingAddressDetailsPHActivity::class.java
            )
            intent.putExtra("intent_xtra_screen_source", getScreenSource())
            intent.putExtra("intent_xtra_listing_parc", listingParcelable)

            // The target is passed on only when it names another screen, so later steps keep
            // jumping forward.
            if (targetActivity != null && targetActivity != TAG) {
                intent.putExtra("intent_xtra_target_activity", targetActivity)
            }

            // Request code 183 is the one onActivityResult checks.
            startActivityForResult(intent, 183)
        } else {
            SnackbarUtils.showSnackbar(containerView, resources.getString(R.string.pin_location_missing), null)
        }
    }

    private fun onNextClick(view: View) {
        navigateToNextStep()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 183) {
            if (resultCode == RESULT_OK) {
                // Passes OK back to this screen's caller. resultSaved is set before finish() so
                // the next onPause doesn't write a draft.
                setResult(RESULT_OK)
                resultSaved = true
                finish()
            } else {
                targetActivity = null
            }
        }
    }

    override fun onResume() {
        try {
            // Both keys get the same value here; onPause resets only the current one to -1, so the
            // last-activity value stays.
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_last_activity", 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs before super.onResume, on every resume, including returns from the next step or
        // from settings.
        loadLocationData()
        restoreDraft()

        super.onResume()
    }

    fun restoreDraft() {
        if (listingParcelable == null) {
            try {
                listingParcelable = GsonBuilder().create()
                    .fromJson(
                        AppPreferences.getInstance(MApplication.getInstance())
                            .getString("spk_local_listing_draft_ph"), ListingParcelable::class.java
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", -1)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Runs on every pause; saveDraft decides whether anything is written.
        saveDraft()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    fun saveDraft() {
        // Writes only for a listing with id at most 0 and no saved result. For example, id 0 with
        // resultSaved false writes the draft, while id 42 writes nothing.
        if (listingParcelable != null && listingParcelable.id <= 0L && !resultSaved) {
            val json = Gson().toJson(listingParcelable)

            AppPreferences.getInstance(MApplication.getInstance())
                .putString("spk_local_listing_draft_ph", json)

            // Remember this screen as the step where the user left the flow
            if (targetActivity == null) {
                AppPreferences.getInstance(MApplication.getInstance())
                    .putString("spk_local_listing_draft_dropout_step_ph", TAG)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Subclasses must request location with code 10007 for this to react. An empty
        // grantResults array, as on a cancelled request, is ignored, and only the first result is
        // checked.
        if (requestCode == 10007 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onLocationPermissionGranted()
            } else {
                // On denial the snackbar offers a shortcut to this app's settings page, where the
                // permission can be turned on.
                Snackbar.make(containerView!!, "To be able to get your current location, you must allow Nestly to access your location", Snackbar.LENGTH_LONG)
                    .setAction("OPEN SETTINGS", View.OnClickListener { v: View? -> openAppSettings(v!!) })
                    .show()
            }
        }
    }

    private fun openAppSettings(view: View) {
        val intent = Intent()
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", getPackageName(), null)
        intent.setData(uri)
        // NEW_TASK starts the settings page in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(intent)
    }

    /**
     * Throws UninitializedPropertyAccessException if setLastLocation hasn't been called yet.
     */
    fun getLastLocation(): Location {
        return lastLocation
    }

    fun getListingParcelable(): ListingParcelable {
        return listingParcelable
    }

    fun getContainerView(): View? {
        return containerView
    }

    fun getScreenSource(): String {
        return screenSourceExtra
    }

    fun getZoom(): Float {
        return zoom
    }

    fun getLatLng(): Pair<Double, Double> {
        return latLng
    }

    fun setMapHelper(mapHelper: io.reactivex.disposables.CompositeDisposable) {
        this.mapHelper = mapHelper
    }

    fun setLastLocation(lastLocation: Location) {
        this.lastLocation = lastLocation
    }

    fun setListingParcelable(listingParcelable: ListingParcelable) {
        this.listingParcelable = listingParcelable
    }

    fun setZoom(zoom: Float) {
        this.zoom = zoom
    }
}
