/*
 * Collects a listing's street address, property type, sub-property type and province, city and
 * district, then either returns the listing to the caller or checks posting quota before opening
 * PostListingDetailsPHActivity. onCreate reads the ListingParcelable from the intent, binds the
 * views, fills them from the listing and wires up pickers whose choices are written into text
 * fields. The continue handler copies every field back into the same listing object. The location
 * lists come from a three-level subdivision API, and each response fills provinces, cities or
 * districts depending on how many levels were passed. Between onPause and onResume the listing is
 * kept as a JSON draft in AppPreferences, and a target screen in the intent makes the screen press
 * continue on its own.
 */
package com.welsavo.ui.telrevex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.listing.ui.StringListAdapter
import app.pin.LoadingDialog
import app.resources.AppBase
import com.welsavo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.ui.AuthActivity
import dialog.ListBottomSheetDialog
import api2.PropertyQuotaApi
import api2.UserService
import org.json.JSONArray
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils
import java.lang.ref.WeakReference

/**
 * State falls into three groups: the listing being edited, the picker lists with their selected
 * names, and the numeric type codes. The continue handler gathers all of them into listing.
 */
class PostListingAddressDetailsPHActivity : AuthActivity() {
    /**
     * Read lazily on first use, which happens only in openNextScreen. It is passed to the next
     * screen unchanged and is an empty string when the extra is absent.
     */
    val screenSource: String by lazy {
        intent.getStringExtra("intent_xtra_screen_source") ?: ""
    }
    /**
     * Replaced in onCreate by the parcel from the intent. The pickers, populateFields and the
     * continue handler all read or write this same object, and saveDraft serializes it.
     */
    var listing = ListingParcelable()
    /**
     * Collects the subdivision and quota subscriptions so that onDestroy can cancel any that are
     * still in flight.
     */
    var disposables = CompositeDisposable()
    /**
     * Read from AppPreferences in onCreate and used only as the countryCode value of the two
     * tracked events.
     */
    lateinit var country: String
    lateinit var mainScrollView: NestedScrollView
    lateinit var mainLayout: CoordinatorLayout
    lateinit var title_tv: TextView
    lateinit var address_et: EditText
    lateinit var postalCode_ll: LinearLayout
    lateinit var postalCode_et: EditText
    lateinit var propertyType_ll: LinearLayout
    lateinit var subPropertyType_ll: LinearLayout
    lateinit var propertyType_et: EditText
    lateinit var subPropertyType_et: EditText
    lateinit var towerName_ll: LinearLayout
    lateinit var towerName_til: TextInputLayout
    lateinit var towerName_et: EditText
    lateinit var projectName_ll: LinearLayout
    lateinit var projectName_et: EditText
    lateinit var unitNo_ll: LinearLayout
    lateinit var unitNo_til: TextInputLayout
    lateinit var unitNo_et: EditText
    lateinit var cont_btn: CardView
    lateinit var cont_tv: TextView
    lateinit var province_ll: LinearLayout
    lateinit var city_ll: LinearLayout
    lateinit var district_ll: LinearLayout
    lateinit var province_et: EditText
    lateinit var city_et: EditText
    lateinit var district_et: EditText
    /**
     * Option lists for the three location pickers. parseProvinces, parseCities and parseDistricts
     * clear and refill them in place, and an empty list simply opens an empty picker.
     */
    var provinces: ArrayList<String>? = ArrayList()
    var cities: ArrayList<String>? = ArrayList()
    var districts: ArrayList<String>? = ArrayList()
    /**
     * Screen the flow should move toward. When it names any screen other than this TAG, onCreate
     * presses continue automatically and openNextScreen passes it on. It is cleared when the next
     * screen returns without RESULT_OK.
     */
    var targetActivity: String? = null
    /**
     * Request code taken from the intent, or -1 when absent. The value 188 makes continue return
     * the listing through setResult and locks the property type picker.
     */
    var requestType = -1
    /**
     * Guards the automatic continue click at the end of onCreate, so the click happens at most
     * once per instance.
     */
    var initiated = false
    /**
     * Current location selections, kept apart from the text in the fields. The pickers use them to
     * demand a parent choice first and to skip reloading when the same item is picked again.
     */
    var provinceName: String? = null
    var cityName: String? = null
    var districtName: String? = null
    /**
     * Numeric property and sub-property codes, where -1 means none chosen. Either a picker sets
     * them or populateFields copies them from the listing, and continue writes them back.
     */
    var propertyType = -1
    var subPropertyType = -1
    var loadingDialog: LoadingDialog? = null
    /**
     * Set once the next screen returns RESULT_OK, so the onPause that follows finish() does not
     * write a draft for a listing that has already gone through.
     */
    var isSubmitted: Boolean = false


    companion object {
        /**
         * Simple class name. It is stored as the draft dropout step and compared with
         * targetActivity so that the flow never forwards to this same screen.
         */
        val TAG = PostListingAddressDetailsPHActivity::class.java.simpleName
    }

    /**
     * The order of these steps matters. Views must be bound before populateFields touches them,
     * and populateFields sets the listing-derived state that the edit-mode branch and
     * updateContinueButton read afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_listing_addr_details_ph)
        setupToolbar()

        // Without the listing parcel the screen finishes and shows a toast, and listing keeps its
        // default instance.
        if (null != intent.getParcelableExtra<Parcelable>("intent_xtra_listing_parc")) {
            listing = intent.getParcelableExtra<Parcelable>("intent_xtra_listing_parc")!! as ListingParcelable
        } else {
            finish()
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
        }
        targetActivity = intent.getStringExtra("intent_xtra_target_activity")
        requestType = intent.getIntExtra("intent_request_code", -1)

        country = AppPreferences
                .getInstance(applicationContext)
                .getString("spk_country")

        // One dialog instance is shared by the location pickers and the quota check; the network
        // handlers dismiss it.
        loadingDialog = LoadingDialog(this)

        bindViews()
        //populate fields
        populateFields()

        // Passing no levels requests the top level, which fills provinces. populateFields may
        // already have requested cities and districts. Each response fills only its own list, so
        // the order in which they arrive does not matter.
        initProvinceCityDistrictList(null, null, null)

        setupLocationPickers()

        //determine title
        if (listing != null && listing.type == 1) {
            // Listing type 1 gets the selling title. Every other type gets the renting one,
            // including the room and home rental types handled in requestPropertyQuota.
            title_tv.text = "Selling your property is just a few steps away"
        } else {
            title_tv.text = "Renting your property is just a few steps away"
        }

        setPropertyTypeClickListener()

        // 188: editing the address of an existing listing
        if (requestType == 188) {
            // In edit mode the property type picker refuses changes, so the matching field layout
            // and sub-property picker are installed here from the stored code: 8 is condo, 9 house
            // and 10 lot.
            when (listing.propertyType) {
                8 -> showCondoFields()
                9 -> showHouseFields()
                10 -> showLotFields()
            }
        }

        // Sets the initial enabled look of the button from the text that populateFields filled in.
        updateContinueButton()


        // Only the street field is watched while typing. The other required fields change through
        // pickers, which call updateContinueButton themselves.
        address_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateContinueButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        // The listener sits on cont_btn, while updateContinueButton only toggles cont_tv. Each tap
        // therefore re-runs the five required-field checks in order and names the first one that
        // is empty.
        cont_btn.setOnClickListener {
            if (address_et.text.isNullOrBlank()) {
                SnackbarUtils.showSnackbar(mainLayout, " Please enter a address street name", null)
                return@setOnClickListener
            }
            if (propertyType_et.text.isNullOrBlank()) {
                SnackbarUtils.showSnackbar(mainLayout, " Please select property type", null)
                return@setOnClickListener
            }
            if (subPropertyType_et.text.isNullOrBlank()) {
                SnackbarUtils.showSnackbar(mainLayout, " Please select sub property type", null)
                return@setOnClickListener
            }

            if (province_et.text.isNullOrBlank()) {
                SnackbarUtils.showSnackbar(mainLayout, " Please select province", null)
                return@setOnClickListener
            }
            if (city_et.text.isNullOrBlank()) {
                SnackbarUtils.showSnackbar(mainLayout, " Please select city", null)
                return@setOnClickListener
            }
            // All fields are copied whether visible or not, so text left in a field hidden by the
            // current property type still reaches the listing.
            listing.addressStreetName = address_et.text.toString().trim()
            listing.postalCode = postalCode_et.text.toString().trim()
            listing.propertyType = propertyType
            listing.subPropertyType = subPropertyType
            listing.addressBuildingName = towerName_et.text.toString().trim()

            listing.addressUnit = unitNo_et.text.toString().trim()
            listing.provinceName = province_et.text.toString().trim();
            listing.cityName = city_et.text.toString().trim()
            listing.districtName = district_et.text.toString().trim()
            listing.projectName = projectName_et.text.toString().trim()

            // Edit mode hands the updated listing straight back to the caller. Otherwise the
            // posting quota is checked, and the next screen opens only if the check passes.
            if (requestType == 188)
            {
                val data = Intent()
                data.putExtra("intent_xtra_listing_parc", listing)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            else
                requestPropertyQuota()
            // Tracking runs in both branches after the result or quota request has started.
            // Exceptions are only printed, so a tracking failure cannot stop the flow.
            try {
                val params = JSONObject()
                params.put("countryCode", country)
                AppBase.getInstance()?.trackEvent(
                        "post_listing_address_details_next",
                        params,
                        AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Page-view event, sent once each time onCreate runs, with the same exception handling as
        // the continue event.
        try {
            val params = JSONObject()
            params.put("countryCode", country)
            AppBase.getInstance()?.trackEvent(
                    "post_listing_address_details_page",
                    params,
                    AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The four focus listeners follow one rule. When a field gains focus while the keyboard is
        // up, it gets a bottom padding of post_listing_small and the other three drop to 0. When a
        // field loses focus, only that field is reset.
        towerName_et.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && KeyboardVisibilityEvent.isKeyboardVisible(this)) {
                towerName_et.setPadding(
                        towerName_et.paddingLeft,
                        towerName_et.paddingTop,
                        towerName_et.paddingRight,
                        resources.getDimensionPixelSize(R.dimen.post_listing_small))
                unitNo_et.setPadding(
                        unitNo_et.paddingLeft,
                        unitNo_et.paddingTop,
                        unitNo_et.paddingRight,
                        0)
                projectName_et.setPadding(
                        projectName_et.paddingLeft,
                        projectName_et.paddingTop,
                        projectName_et.paddingRight,
                        0)
                postalCode_et.setPadding(
                        postalCode_et.paddingLeft,
                        postalCode_et.paddingTop,
                        postalCode_et.paddingRight,
                        0)

            } else {
                towerName_et.setPadding(
                        towerName_et.paddingLeft,
                        towerName_et.paddingTop,
                        towerName_et.paddingRight,
                        0)
            }
        }
        projectName_et.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && KeyboardVisibilityEvent.isKeyboardVisible(this)) {
                towerName_et.setPadding(
                        towerName_et.paddingLeft,
                        towerName_et.paddingTop,
                        towerName_et.paddingRight,
                        0)

                projectName_et.setPadding(
                        projectName_et.paddingLeft,
                        projectName_et.paddingTop,
                        projectName_et.paddingRight,
                        resources.getDimensionPixelSize(R.dimen.post_listing_small))
                unitNo_et.setPadding(
                        unitNo_et.paddingLeft,
                        unitNo_et.paddingTop,
                        unitNo_et.paddingRight,
                        0)
                postalCode_et.setPadding(
                        postalCode_et.paddingLeft,
                        postalCode_et.paddingTop,
                        postalCode_et.paddingRight,
                        0)

            } else {
                projectName_et.setPadding(
                        projectName_et.paddingLeft,
                        projectName_et.paddingTop,
                        projectName_et.paddingRight,
                        0)
            }
        }

        unitNo_et.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && KeyboardVisibilityEvent.isKeyboardVisible(this)) {
                towerName_et.setPadding(
                        towerName_et.paddingLeft,
                        towerName_et.paddingTop,
                        towerName_et.paddingRight,
                        0)
                projectName_et.setPadding(
                        projectName_et.paddingLeft,
                        projectName_et.paddingTop,
                        projectName_et.paddingRight,
                        0)
                postalCode_et.setPadding(
                        postalCode_et.paddingLeft,
                        postalCode_et.paddingTop,
                        postalCode_et.paddingRight,
                        0)
                unitNo_et.setPadding(
                        unitNo_et.paddingLeft,
                        unitNo_et.paddingTop,
                        unitNo_et.paddingRight,
                        resources.getDimensionPixelSize(R.dimen.post_listing_small))
            } else {
                unitNo_et.setPadding(
                        unitNo_et.paddingLeft,
                        unitNo_et.paddingTop,
                        unitNo_et.paddingRight,
                        0)
            }
        }

        postalCode_et.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && KeyboardVisibilityEvent.isKeyboardVisible(this)) {
                towerName_et.setPadding(
                        towerName_et.paddingLeft,
                        towerName_et.paddingTop,
                        towerName_et.paddingRight,
                        0)
                projectName_et.setPadding(
                        projectName_et.paddingLeft,
                        projectName_et.paddingTop,
                        projectName_et.paddingRight,
                        0)
                unitNo_et.setPadding(
                        unitNo_et.paddingLeft,
                        unitNo_et.paddingTop,
                        unitNo_et.paddingRight,
                        0)
                postalCode_et.setPadding(
                        postalCode_et.paddingLeft,
                        postalCode_et.paddingTop,
                        postalCode_et.paddingRight,
                        resources.getDimensionPixelSize(R.dimen.post_listing_small))
            } else {
                postalCode_et.setPadding(
                        postalCode_et.paddingLeft,
                        postalCode_et.paddingTop,
                        postalCode_et.paddingRight,
                        0)
            }
        }

        // Covers a field that got focus before the keyboard appeared, which the focus listeners
        // skip because they test visibility only at the moment of focus. All four paddings go to
        // 0, and if the keyboard opened, only the focused field is padded. The tower and project
        // fields use activity_post_listing_seekbar_line here, while the unit and postal fields use
        // post_listing_small.
        KeyboardVisibilityEvent.setEventListener(this) {
            towerName_et.setPadding(
                    towerName_et.paddingLeft,
                    towerName_et.paddingTop,
                    towerName_et.paddingRight,
                    0)
            projectName_et.setPadding(
                    projectName_et.paddingLeft,
                    projectName_et.paddingTop,
                    projectName_et.paddingRight,
                    0)
            unitNo_et.setPadding(
                    unitNo_et.paddingLeft,
                    unitNo_et.paddingTop,
                    unitNo_et.paddingRight,
                    0)
            postalCode_et.setPadding(
                    postalCode_et.paddingLeft,
                    postalCode_et.paddingTop,
                    postalCode_et.paddingRight,
                    0)

            if (it) {
                // If the focus is on none of these four fields, all of them stay at 0 padding.
                val f = currentFocus
                if (f == towerName_et)
                    towerName_et.setPadding(
                            towerName_et.paddingLeft,
                            towerName_et.paddingTop,
                            towerName_et.paddingRight,
                            resources.getDimensionPixelSize(R.dimen.activity_post_listing_seekbar_line))
                else if (f == projectName_et)
                    projectName_et.setPadding(
                            projectName_et.paddingLeft,
                            projectName_et.paddingTop,
                            projectName_et.paddingRight,
                            resources.getDimensionPixelSize(R.dimen.activity_post_listing_seekbar_line))
                else
                    if (f == unitNo_et)
                        unitNo_et.setPadding(
                                unitNo_et.paddingLeft,
                                unitNo_et.paddingTop,
                                unitNo_et.paddingRight,
                                resources.getDimensionPixelSize(R.dimen.post_listing_small))
                else if (f == postalCode_et)
                    postalCode_et.setPadding(
                            postalCode_et.paddingLeft,
                            postalCode_et.paddingTop,
                            postalCode_et.paddingRight,
                            resources.getDimensionPixelSize(R.dimen.post_listing_small))
            }
        }

        // A target screen other than this one makes the flow continue at once. The click runs the
        // same validation, so it stops at a snackbar if a required field is still empty.
        if (!initiated && null != targetActivity && targetActivity != Companion.TAG) {
            cont_btn.performClick()
        }
        initiated = true
    }

    /**
     * Disposing cancels pending requests whose callbacks would otherwise touch the views and
     * loading dialog of a destroyed activity.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 184 is the request code that openNextScreen uses. On success the OK result is passed
            // up and isSubmitted is set before finish(), so onPause skips the draft. Any other
            // result clears targetActivity, so openNextScreen stops forwarding it and saveDraft
            // records the dropout step.
            184 -> {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                    isSubmitted = true
                    finish()
                } else {
                    targetActivity = null
                }
            }
            else -> {
            }
        }
    }


    /**
     * Stores 183 under both the current and the last activity keys. onPause resets only the
     * current key to -1, so the last key still refers to this screen.
     */
    override fun onResume() {
        try {
            AppPreferences.getInstance(applicationContext).putInt(
                    "spk_curr_activity",
                    183)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            AppPreferences.getInstance(applicationContext).putInt(
                    "spk_last_activity",
                    183)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        restoreDraft()

        super.onResume()
    }

    override fun onPause() {
        try {
            AppPreferences.getInstance(applicationContext).putInt(
                    "spk_curr_activity", -1)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        saveDraft()

        super.onPause()
    }

    /**
     * Writes a draft only for a listing without a positive id that has not gone through. Each
     * pause overwrites the previous draft with the whole listing as Gson JSON.
     */
    private fun saveDraft() {
        if (listing.id <= 0 && !isSubmitted) {
            val listingJson = Gson().toJson(listing)

            AppPreferences
                    .getInstance(AppBase.getInstance())
                    .putString("spk_local_listing_draft_ph", listingJson)

            // The dropout step is recorded only when no target screen is set; it is this screen's
            // TAG, the value the flow later compares targetActivity with.
            if (targetActivity == null)
                AppPreferences
                        .getInstance(AppBase.getInstance())
                        .putString(
                                "spk_local_listing_draft_dropout_step_ph",
                                TAG)
        }
    }

    private fun restoreDraft() {
        if (listing == null)
            try {
                val gson = GsonBuilder().create()
                val json = AppPreferences.getInstance(AppBase.getInstance()).getString(
                        "spk_local_listing_draft_ph")
                listing = gson.fromJson(json, ListingParcelable::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
    }

    /**
     * Assigns every lateinit view. Reading any of them before this call throws
     * UninitializedPropertyAccessException, which is why onCreate calls this before populateFields
     * and any listener setup.
     */
    private fun bindViews() {
        mainLayout = findViewById(R.id.activity_post_listing_addr_details_ph_main_layout)
        mainScrollView = findViewById(R.id.activity_post_listing_addr_details_ph_main_nsv)
        title_tv = findViewById(R.id.activity_post_listing_addr_details_ph_title_tv)
        address_et = findViewById<EditText>(R.id.activity_post_listing_addr_details_ph_street_et)
        postalCode_ll = findViewById<LinearLayout>(R.id.activity_post_listing_addr_details_ph_postal_code_ll)
        postalCode_et = findViewById<EditText>(R.id.activity_post_listing_addr_details_ph_postal_code_et)
        propertyType_ll = findViewById<LinearLayout>(R.id.activity_post_listing_addr_details_ph_property_type_layout)
        subPropertyType_ll = findViewById<LinearLayout>(R.id.activity_post_listing_addr_details_ph_sub_property_layout)

        propertyType_et = findViewById(R.id.activity_post_listing_addr_details_ph_property_type_et)
        subPropertyType_et = findViewById(R.id.activity_post_listing_addr_details_ph_sub_property_et)
        towerName_ll = findViewById<LinearLayout>(R.id.activity_post_listing_addr_details_ph_tower_layout)
        towerName_til = findViewById<TextInputLayout>(R.id.activity_post_listing_addr_details_ph_tower_tl)
        towerName_et = findViewById<EditText>(R.id.activity_post_listing_addr_details_ph_tower_et)
        unitNo_ll = findViewById<LinearLayout>(R.id.activity_post_listing_addr_details_ph_unit_ll)
        unitNo_til = findViewById<TextInputLayout>(R.id.activity_post_listing_addr_details_ph_unit_tl)
        unitNo_et = findViewById<EditText>(R.id.activity_post_listing_addr_details_ph_unit_et)
        cont_btn = findViewById<CardView>(R.id.activity_post_listing_addr_details_ph_continue_layout)
        cont_tv = findViewById<TextView>(R.id.activity_post_listing_addr_details_ph_continue_tv)
        province_ll = findViewById<LinearLayout>(R.id.activity_post_listing_addr_details_ph_province_ll)
        city_ll = findViewById<LinearLayout>(R.id.activity_post_listing_addr_details_ph_city_ll)
        district_ll = findViewById<LinearLayout>(R.id.activity_post_listing_addr_details_ph_district_layout)
        province_et = findViewById<EditText>(R.id.activity_post_listing_addr_details_ph_province_et)
        city_et = findViewById<EditText>(R.id.activity_post_listing_addr_details_ph_city_et)
        district_et = findViewById<EditText>(R.id.activity_post_listing_addr_details_ph_district_et)
        projectName_ll = findViewById<LinearLayout>(R.id.activity_post_listing_addr_details_ph_project_layout)
        projectName_et = findViewById<EditText>(R.id.activity_post_listing_addr_details_ph_project_et)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.activity_post_listing_addr_details_ph_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.title = ""

        // The icon is read after the home-as-up calls, so the up arrow they enable is the one
        // tinted with font_toolbar. The !! throws if the toolbar has no navigation icon.
        val upArrow = toolbar.navigationIcon

        upArrow!!.setColorFilter(
                ContextCompat.getColor(this, R.color.font_toolbar),
                PorterDuff.Mode.SRC_ATOP)

        SnackbarUtils.setLightStatusBar(this, true)
    }

    /**
     * Each picker builds a fresh bottom sheet and adapter on every tap from the current list. A
     * list refilled by a later response is therefore seen the next time the picker opens.
     */
    private fun setupLocationPickers() {
        province_et.setOnClickListener {
            val sheetDialog = ListBottomSheetDialog()
                    .setTitle("Please choose state")
                    .setDesc(null)
                    .setHasDecorator(false)
            val listAdapter = StringListAdapter(
                    this@PostListingAddressDetailsPHActivity,
                    provinces)
            {
                // Picking the current province again only closes the sheet, keeping the loaded
                // cities and the chosen city and district.
                if (provinceName != null && provinceName == provinces!![it]) {
                    sheetDialog.dismiss()
                    updateContinueButton()
                    return@StringListAdapter
                } else {
                    // A different province invalidates everything below it. Both child lists and
                    // their texts are cleared before the new cities are requested.
                    cities?.clear()
                    districts?.clear()
                    district_et.setText("")
                    city_et.setText("")
                }

                province_et.setText(provinces!![it])
                provinceName = provinces!![it]
                cityName = null
                districtName = null

                // The dialog is dismissed by initProvinceCityDistrictList, either when a response
                // with status 1 arrives or when an error occurs.
                loadingDialog?.show()
                initProvinceCityDistrictList(provinceName, null, null)

                sheetDialog.dismiss()
                updateContinueButton()
            }
            sheetDialog.setAdapter(listAdapter)
            sheetDialog.show(supportFragmentManager, "provincePicker")
        }

        city_et.setOnClickListener {
            // A city can be chosen only after a province, because the city list is loaded for the
            // chosen province.
            if (provinceName == null) {
                SnackbarUtils.showSnackbar(mainLayout, "Please select a province first", null)
                return@setOnClickListener
            }
            val sheetDialog = ListBottomSheetDialog()
                    .setTitle("Please choose city")
                    .setDesc(null)
                    .setHasDecorator(false)
            val listAdapter = StringListAdapter(
                    this@PostListingAddressDetailsPHActivity,
                    cities)
            {
                // Picking the same city again keeps the districts. A new city clears them and
                // requests districts for the province and city pair.
                if (cityName != null && cityName == cities!![it]) {
                    sheetDialog.dismiss()
                    updateContinueButton()
                    return@StringListAdapter
                } else {
                    districts?.clear()
                    district_et.setText("")
                }
                city_et.setText(cities!![it])
                cityName = cities!![it]
                districtName = null

                loadingDialog!!.show()
                initProvinceCityDistrictList(provinceName, cityName, null)

                sheetDialog.dismiss()
                updateContinueButton()
            }
            sheetDialog.setAdapter(listAdapter)
            sheetDialog.show(supportFragmentManager, "cityPicker")
        }

        district_et.setOnClickListener {
            // Both parents are required, matching the two-level request that fills districts.
            if (provinceName == null) {
                SnackbarUtils.showSnackbar(mainLayout, "Please select a province first", null)
                return@setOnClickListener
            }
            if (cityName == null) {
                SnackbarUtils.showSnackbar(mainLayout, "Please select a city first", null)
                return@setOnClickListener
            }
            val sheetDialog = ListBottomSheetDialog()
                    .setTitle("Please choose district")
                    .setDesc(null)
                    .setHasDecorator(false)
            val listAdapter = StringListAdapter(
                    this@PostListingAddressDetailsPHActivity,
                    districts)
            {
                // District is the last level, so picking one triggers no request and clears
                // nothing.
                districtName = districts!![it]
                district_et.setText(districts!![it])

                sheetDialog.dismiss()
                updateContinueButton()
            }
            sheetDialog.setAdapter(listAdapter)
            sheetDialog.show(supportFragmentManager, "districtPicker")
        }
    }

    /**
     * Rebuilds cities from the level2 value of each object in the addressing array. Entries that
     * are not objects are skipped. An object without the key adds an empty string, since optString
     * returns "" for a missing name.
     */
    private fun parseCities(arr : JSONArray) {
        cities?.clear()
        for (i in 0 until arr.length()) {
            arr.optJSONObject(i)?.let {
                val str = it.optString("level2")
                if (str != null)
                    cities?.add(str)
            }
        }
    }

    /**
     * Same pattern as parseCities, reading level3 into districts.
     */
    private fun parseDistricts(arr: JSONArray) {
        districts?.clear()
        for (i in 0 until arr.length()) {
            arr.optJSONObject(i)?.let {
                val str = it.optString("level3")
                if (str != null)
                    districts?.add(str)
            }
        }
    }


    /**
     * Same pattern again, reading level1 into provinces.
     */
    private fun parseProvinces(arr : JSONArray) {
        provinces?.clear()
        for (i in 0 until arr.length()) {
            arr.optJSONObject(i)?.let {
                val str = it.optString("level1")
                if (str != null)
                    provinces?.add(str)
            }
        }
    }

    /**
     * The button is enabled only when street, property type, sub-property type, province and city
     * all hold non-blank text. District, postal code, tower, unit and project are optional. If an
     * exception occurs, the button is coloured as disabled.
     */
    private fun updateContinueButton() {
        try {
            if (!address_et.text.isNullOrBlank() &&
                    !propertyType_et.text.isNullOrBlank() &&
                    !subPropertyType_et.text.isNullOrBlank() &&
                    !province_et.text.isNullOrBlank() &&
                    !city_et.text.isNullOrBlank())
            {
                cont_tv.setBackgroundColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.cta_button_bg))
                cont_tv.isEnabled = true
            } else {
                cont_tv.setBackgroundColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.cta_button_bg_disabled))
                cont_tv.isEnabled = false
            }

        } catch (ex: Exception) {
            cont_tv.setBackgroundColor(
                    ContextCompat.getColor(getApplicationContext(), R.color.cta_button_bg_disabled))
            ex.printStackTrace()
        }
    }

    /**
     * The levels passed decide which list a response fills. (null, null, null) fills provinces,
     * (p, null, null) fills the cities of p, and (p, c, null) fills the districts of p and c; with
     * all three set nothing is parsed. A missing addressing array clears the chosen list.
     */
    private fun initProvinceCityDistrictList(level1: String? , level2: String?, level3: String?) {
        // Only the application context is handed to the API, wrapped in a weak reference.
        val weakReference = WeakReference<Context>(application.applicationContext)
        disposables.add(PropertyQuotaApi
                .getCountrySubdivisions(
                        weakReference,
                        AppBase.getInstance()?.token,
                        "PHL",
                        "PHL",
                        "province-city-barangay",
                        level1,
                        level2,
                        level3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            try {
                                val jsonObj = JSONObject(it.string())
                                val statusCode = jsonObj.getInt("_statusCode")
                                // Only a _statusCode of 1 is parsed. Any other status changes no
                                // list.
                                if (statusCode == 1) {
                                    val data = jsonObj.optJSONObject("_data")
                                    val addressing = data?.optJSONArray("addressing")
                                    if (level1 == null)
                                        parseProvinces(addressing ?: JSONArray())
                                    else {
                                        if (level2 == null) {
                                            parseCities(addressing ?: JSONArray())
                                            updateContinueButton()
                                        } else if (level3 == null) {
                                            parseDistricts(addressing ?: JSONArray())
                                            updateContinueButton()
                                        }
                                    }
                                    loadingDialog?.dismissDelayed()
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        },
                        {
                            // On an error the lists keep their previous contents, and only the
                            // dialog is dismissed.
                            loadingDialog?.dismissDelayed()
                        },
                        {
                            DebugLog.logError(TAG, "initProvinceCityDistrictList #done")
                        }))

    }

    /**
     * Shows the loading dialog first; both the success and the error handler dismiss it before
     * doing anything else.
     */
    private fun requestPropertyQuota() {
        loadingDialog!!.show()
        val quotaRequest = UserService.getPostingQuota(
                WeakReference(this),
                "PHL",
                AppBase.getInstance()?.token)
        // The request is subscribed only when getPostingQuota returns one.
        if (quotaRequest != null) {
            disposables.add(
                    quotaRequest
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        loadingDialog!!.dismissDelayed()
                                        DebugLog.logError(TAG, " response = $it")
                                        if (it.isSuccessful) {
                                            var quota:Number? = null
                                            var active = 0
                                            // The quota bucket follows listing.type: 3 reads
                                            // roomRental, 2 reads homeRental, and any other value
                                            // reads sale, each under phl.
                                            when (listing.type) {
                                                3 -> {
                                                    quota = it._data?.quota?.listing?.roomRental?.phl?.quota
                                                    active = it._data?.quota?.listing?.roomRental?.phl?.activeUids?.size ?: 0
                                                }
                                                2 -> {
                                                    quota = it._data?.quota?.listing?.homeRental?.phl?.quota
                                                    active = it._data?.quota?.listing?.homeRental?.phl?.activeUids?.size ?: 0
                                                }
                                                else -> {
                                                    quota = it._data?.quota?.listing?.sale?.phl?.quota
                                                    active = it._data?.quota?.listing?.sale?.phl?.activeUids?.size ?: 0
                                                }
                                            }
                                            // Free slots are the quota minus the number of active
                                            // ids. With a quota of 5 and 3 active, 2 remain and
                                            // the next screen opens. With 3 and 3 active, 0 remain
                                            // and quota_full is shown. A missing quota lets the
                                            // user through.
                                            if (quota != null) {
                                                if (quota.toInt() - active > 0)
                                                    openNextScreen()
                                                else
                                                    SnackbarUtils.showSnackbar(
                                                            mainLayout,
                                                            getString(R.string.quota_full),
                                                            null)
                                            } else
                                                openNextScreen()
                                        } else
                                            SnackbarUtils.showSnackbar(
                                                    mainLayout, getString(R.string.contact_customer_services), null)
                                    },
                                    {
                                        // A request error shows the same contact message as an
                                        // unsuccessful response.
                                        loadingDialog!!.dismissDelayed()
                                        SnackbarUtils.showSnackbar(
                                                mainLayout, getString(R.string.contact_customer_services), null)
                                    },
                                    {
                                        DebugLog.logError(TAG, "checkPropertyQuota #done")
                                    }))
        }
    }

    /**
     * Passes the listing and the screen source on, plus targetActivity unless it names this
     * screen, so the next screen can keep forwarding. The 184 request code ties the result back to
     * onActivityResult.
     */
    private fun openNextScreen() {
        val intent = Intent(this, PostListingDetailsPHActivity::class.java)
        intent.putExtra("intent_xtra_screen_source", screenSource)

        intent.putExtra("intent_xtra_listing_parc", listing)
        if (null != targetActivity && targetActivity != PostListingAddressDetailsPHActivity.TAG) {
            intent.putExtra("intent_xtra_target_activity", targetActivity)
        }
        startActivityForResult(intent, 184)
    }

    private fun setPropertyTypeClickListener() {
        propertyType_et.setOnClickListener {
            // In edit mode the property type is locked. The sub-property picker installed in
            // onCreate stays usable.
            if (requestType == 188) {
                SnackbarUtils.showSnackbar(mainLayout, "Property type cannot be edited.", null)
                return@setOnClickListener
            }
            // Sale listings (type 1) use ph_property_type_list and all others the rental list. In
            // either case, positions 0, 1 and 2 map to codes 8, 9 and 10 below.
            val strArr: List<String> = if (listing.type == 1) {
                resources.getStringArray(R.array.ph_property_type_list).asList()
            } else {
                resources.getStringArray(R.array.ph_rental_property_type_list).asList()
            }
            val sheetDialog = ListBottomSheetDialog()
                    .setTitle(getString(R.string.post_listing_ph_address_component_title))
                    .setDesc(null)
                    .setHasDecorator(false)
            val listAdapter = StringListAdapter(
                    this@PostListingAddressDetailsPHActivity,
                    strArr) {

                // Besides setting the code, each choice swaps in the matching sub-property picker
                // and field layout.
                when (it) {
                    0 -> {
                        propertyType = 8
                        sheetDialog.dismiss()
                        showCondoFields()
                    }
                    1 -> {
                        propertyType = 9
                        sheetDialog.dismiss()
                        showHouseFields()
                    }
                    2 -> {
                        propertyType = 10
                        sheetDialog.dismiss()
                        showLotFields()
                    }
                }
                // Runs before the new label is written, so it compares the old label with the new
                // one. Switching from condo to house clears the sub-type text and sets its code
                // back to -1, while picking condo again keeps it.
                if (subPropertyType_et.text.toString().isNotEmpty() && propertyType_et.text.toString() != strArr[it]) {
                    subPropertyType_et.setText("")
                    subPropertyType = -1
                }

                propertyType_et.setText(strArr[it])
                updateContinueButton()
            }
            sheetDialog.setAdapter(listAdapter)
            sheetDialog.show(supportFragmentManager, "subPropertyTypePicker")
        }
    }

    /**
     * Lot layout. It hides postal code, unit and project, and reuses the tower field with a block
     * and lot hint, so that value ends up in addressBuildingName.
     */
    private fun showLotFields() {
        // Replacing the listener means the sub-property picker always lists the sub-types of the
        // property type chosen last.
        subPropertyType_et.setOnClickListener {
            if (propertyType == 0) {
                SnackbarUtils.showSnackbar(mainLayout, "Please select a property type first", null)
                return@setOnClickListener
            }
            val strArr = resources.getStringArray(R.array.ph_subproperty_type_list_vacant)
            val asList = strArr.asList()
            val sheetDialog = ListBottomSheetDialog()
                    .setTitle(getString(R.string.post_listing_ph_address_sub_component_title))
                    .setDesc(null)
                    .setHasDecorator(false)
            val listAdapter = StringListAdapter(
                    this@PostListingAddressDetailsPHActivity,
                    asList) {
                // Lot positions 0 to 4 map to codes 63, 64, 65, 66 and 69. populateFields maps the
                // same codes back to positions 20 to 24 of its combined list.
                when (it) {
                    0 -> {
                        subPropertyType = 63
                        sheetDialog.dismiss()
                    }

                    1 -> {
                        subPropertyType = 64
                        sheetDialog.dismiss()
                    }

                    2 -> {
                        subPropertyType = 65
                        sheetDialog.dismiss()
                    }

                    3 -> {
                        subPropertyType = 66
                        sheetDialog.dismiss()
                    }

                    4 -> {
                        subPropertyType = 69
                        sheetDialog.dismiss()
                    }
                }

                subPropertyType_et.setText(strArr[it])
                updateContinueButton()
            }
            sheetDialog.setAdapter(listAdapter)
            sheetDialog.show(supportFragmentManager, "subPropertyTypePicker")
        }

        postalCode_ll.visibility = View.GONE
        unitNo_ll.visibility = View.GONE
        projectName_ll.visibility = View.GONE
        //show specific fields
        towerName_ll.visibility = View.VISIBLE
        towerName_til.hint = "Block No. / Lot No."
        // Resets the tower text to the stored listing value, or empties it, discarding what was
        // typed there before the switch.
        if (listing.addressBuildingName != null)
            towerName_et.setText(listing.addressBuildingName)
        else
            towerName_et.setText("")
    }

    /**
     * House layout. It shows postal code and unit, hides project and tower, and hints the unit
     * field for a unit or house number.
     */
    private fun showHouseFields() {
        subPropertyType_et.setOnClickListener {
            if (propertyType == 0) {
                SnackbarUtils.showSnackbar(mainLayout, "Please select a property type first", null)
                return@setOnClickListener
            }
            val strArr = resources.getStringArray(R.array.ph_subproperty_type_list_house_n_lot)
            val asList = strArr.asList()
            val sheetDialog = ListBottomSheetDialog()
                    .setTitle(getString(R.string.post_listing_ph_address_sub_component_title))
                    .setDesc(null)
                    .setHasDecorator(false)
            val listAdapter = StringListAdapter(
                    this@PostListingAddressDetailsPHActivity,
                    asList) {
                // House positions 0 to 9 map to codes 55 through 62, then 68 and 70.
                // populateFields places them at positions 10 to 19 of its combined list, so code
                // 57 is position 2 here and position 12 there.
                when (it) {
                    0 -> {
                        subPropertyType = 55
                        sheetDialog.dismiss()
                    }

                    1 -> {
                        subPropertyType = 56
                        sheetDialog.dismiss()
                    }

                    2 -> {
                        subPropertyType = 57
                        sheetDialog.dismiss()
                    }

                    3 -> {
                        subPropertyType = 58
                        sheetDialog.dismiss()
                    }

                    4 -> {
                        subPropertyType = 59
                        sheetDialog.dismiss()
                    }

                    5 -> {
                        subPropertyType = 60
                        sheetDialog.dismiss()
                    }

                    6 -> {
                        subPropertyType = 61
                        sheetDialog.dismiss()
                    }

                    7 -> {
                        subPropertyType = 62
                        sheetDialog.dismiss()
                    }

                    8 -> {
                        subPropertyType = 68
                        sheetDialog.dismiss()
                    }

                    9 -> {
                        subPropertyType = 70
                        sheetDialog.dismiss()
                    }
                }

                subPropertyType_et.setText(strArr[it])
                updateContinueButton()
            }
            sheetDialog.setAdapter(listAdapter)
            sheetDialog.show(supportFragmentManager, "subPropertyTypePicker")
        }

        postalCode_ll.visibility = View.VISIBLE
        unitNo_ll.visibility = View.VISIBLE
        projectName_ll.visibility = View.GONE
        //hide not relevant fields
        towerName_ll.visibility = View.GONE
        //show specific fields
        unitNo_til.hint = "Unit No. / House No."
        // Resets the unit text to the stored listing value in the same way showLotFields resets
        // the tower field.
        if (listing.addressUnit != null)
            unitNo_et.setText(listing.addressUnit)
        else
            unitNo_et.setText("")
    }

    /**
     * Condo layout. It shows all four optional fields with tower and unit hints, and resets both
     * the tower and unit text from the listing.
     */
    private fun showCondoFields() {
        subPropertyType_et.setOnClickListener {
            if (propertyType == 0) {
                SnackbarUtils.showSnackbar(mainLayout, "Please select a property type first", null)
                return@setOnClickListener
            }

            val arrayList = resources.getStringArray(R.array.ph_subproperty_type_list_condo).asList()
            val sheetDialog = ListBottomSheetDialog().setTitle(
                    getString(R.string.post_listing_ph_address_sub_component_title))
                    .setDesc(null).setHasDecorator(false)
            val postListingSelectSubPropertyTypeAdapter = StringListAdapter(this@PostListingAddressDetailsPHActivity, arrayList) {
                // Condo positions 0 to 9 map to codes 46 through 54, then 67. These are also
                // positions 0 to 9 of the combined list in populateFields.
                when (it) {
                    0 -> {
                        subPropertyType = 46
                        sheetDialog.dismiss()
                    }
                    1 -> {
                        subPropertyType = 47
                        sheetDialog.dismiss()
                    }
                    2 -> {
                        subPropertyType = 48
                        sheetDialog.dismiss()
                    }
                    3 -> {
                        subPropertyType = 49
                        sheetDialog.dismiss()
                    }
                    4 -> {
                        subPropertyType = 50
                        sheetDialog.dismiss()
                    }
                    5 -> {
                        subPropertyType = 51
                        sheetDialog.dismiss()
                    }
                    6 -> {
                        subPropertyType = 52
                        sheetDialog.dismiss()
                    }
                    7 -> {
                        subPropertyType = 53
                        sheetDialog.dismiss()
                    }
                    8 -> {
                        subPropertyType = 54
                        sheetDialog.dismiss()
                    }
                    9 -> {
                        subPropertyType = 67
                        sheetDialog.dismiss()
                    }
                }
                subPropertyType_et.setText(arrayList[it])
                updateContinueButton()
            }
            sheetDialog.setAdapter(postListingSelectSubPropertyTypeAdapter)
            sheetDialog.show(supportFragmentManager, "subPropertyTypePicker")
        }
        postalCode_ll.visibility = View.VISIBLE
        unitNo_ll.visibility = View.VISIBLE
        projectName_ll.visibility = View.VISIBLE
        //show specific fields
        towerName_ll.visibility = View.VISIBLE
        towerName_til.hint = "Tower No. / Tower Name"
        if (listing.addressBuildingName != null)
            towerName_et.setText(listing.addressBuildingName)
        else
            towerName_et.setText("")
        unitNo_til.hint = "Unit No."
        if (listing.addressUnit != null)
            unitNo_et.setText(listing.addressUnit)
        else
            unitNo_et.setText("")
    }



    /**
     * Fills the form from the listing at startup and copies its type codes into propertyType and
     * subPropertyType, so an untouched listing keeps its codes on continue.
     */
    private fun populateFields() {
        //Address
        if (listing.addressStreetName != null)
            address_et.setText(listing.addressStreetName)
        if (listing.postalCode != null)
            postalCode_et.setText(listing.postalCode)
        //Property type
        val strArgPropType = resources.getStringArray(R.array.ph_property_type_list)
        val listPropType = strArgPropType.asList()
        propertyType = listing.propertyType
        // Labels always come from ph_property_type_list: code 8 is position 0, 9 is position 1 and
        // 10 is position 2. Any other code leaves the field empty.
        when (listing.propertyType) {
            8 ->
                propertyType_et.setText(listPropType[0])

            9 ->
                propertyType_et.setText(listPropType[1])

            10 ->
                propertyType_et.setText(listPropType[2])
        }
        //Sub property type
        val strArgSubPropTypeList = resources.getStringArray(R.array.ph_subproperty_type_list)
        val subPropertyList = strArgSubPropTypeList.asList()
        subPropertyType = listing.subPropertyType
        // Sub-type labels come from the single ph_subproperty_type_list, laid out as condo at 0 to
        // 9, house at 10 to 19 and lot at 20 to 24. For example, code 59 shows position 14.
        // Unknown codes leave the field empty.
        when (listing.subPropertyType) {
            //House
            55 ->
                subPropertyType_et.setText(subPropertyList[10])

            56 ->
                subPropertyType_et.setText(subPropertyList[11])

            57 ->
                subPropertyType_et.setText(subPropertyList[12])

            58 ->
                subPropertyType_et.setText(subPropertyList[13])

            59 ->
                subPropertyType_et.setText(subPropertyList[14])

            60 ->
                subPropertyType_et.setText(subPropertyList[15])

            61 ->
                subPropertyType_et.setText(subPropertyList[16])

            62 ->
                subPropertyType_et.setText(subPropertyList[17])

            68 ->
                subPropertyType_et.setText(subPropertyList[18])

            70 ->
                subPropertyType_et.setText(subPropertyList[19])

            //Condo
            46 ->
                subPropertyType_et.setText(subPropertyList[0])

            47 ->
                subPropertyType_et.setText(subPropertyList[1])

            48 ->
                subPropertyType_et.setText(subPropertyList[2])

            49 ->
                subPropertyType_et.setText(subPropertyList[3])

            50 ->
                subPropertyType_et.setText(subPropertyList[4])

            51 ->
                subPropertyType_et.setText(subPropertyList[5])

            52 ->
                subPropertyType_et.setText(subPropertyList[6])

            53 ->
                subPropertyType_et.setText(subPropertyList[7])

            54 ->
                subPropertyType_et.setText(subPropertyList[8])

            67 ->
                subPropertyType_et.setText(subPropertyList[9])

            //Lot
            63 ->
                subPropertyType_et.setText(subPropertyList[20])

            64 ->
                subPropertyType_et.setText(subPropertyList[21])

            65 ->
                subPropertyType_et.setText(subPropertyList[22])

            66 ->
                subPropertyType_et.setText(subPropertyList[23])

            69 ->
                subPropertyType_et.setText(subPropertyList[24])
        }

        if (listing.addressBuildingName != null)
            towerName_et.setText(listing.addressBuildingName)

        if (listing.addressUnit != null)
            unitNo_et.setText(listing.addressUnit)

        // A saved province also requests its cities, so the city picker has options without the
        // user picking the province again.
        if (listing.provinceName != null) {
            province_et.setText(listing.provinceName)
            provinceName = listing.provinceName
            initProvinceCityDistrictList(provinceName, null, null)
        }

        // Likewise, a saved city requests districts, but only when a province was saved as well.
        // For the district, only the text is restored, not districtName.
        if (listing.cityName != null) {
            city_et.setText(listing.cityName)
            cityName = listing.cityName
            if (provinceName != null && cityName != null)
                initProvinceCityDistrictList(provinceName, cityName, null)
        }

        if (listing.districtName != null)
            district_et.setText(listing.districtName)
        if (listing.projectName != null)
            projectName_et.setText(listing.projectName)
    }

    /**
     * The toolbar's up arrow behaves like the back key; every other menu item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
