/*
 * Collects the address and property classification for a listing being posted, then either hands
 * the edited listing back to its caller or checks posting quota and moves on to the details
 * screen. onCreate binds views, fills them from the ListingParcelable passed in the intent, starts
 * a state-list request, and wires pickers whose choices set the numeric propertyType and
 * subPropertyType codes. State and district lists both come from loadAddressDetails, whose branch
 * depends on stateCode and districtCode; picking a state sets stateCode and reloads to fetch that
 * state's districts. The Continue click validates the fields, copies them into listing, and either
 * returns it (request code 188) or calls requestPropertyQuota, which opens the details screen for
 * result 184. onPause and onResume save and restore a JSON draft kept in AppPreferences.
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
import androidx.core.widget.NestedScrollView

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.pojo.District
import com.welsavo.models.pojo.State
import com.welsavo.models.responses.JsonObjResponse
import com.welsavo.models.responses.PropertyQuotaResponse
import com.welsavo.models.retrofit.params.PropertyQuotaParams
import com.welsavo.ui.AuthActivity

import api2.PropertyQuotaApi

import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils

import java.lang.ref.WeakReference
import java.util.ArrayList

import app.resources.AppBase
import com.welsavo.R

import app.listing.ui.StringListAdapter
import app.pin.LoadingDialog

import io.reactivex.Observable

import okhttp3.ResponseBody

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import androidx.core.content.ContextCompat

import dialog.ListBottomSheetDialog

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every view field is lateinit and is assigned only in bindViews, so any code that reads a view
 * must run after onCreate has called bindViews.
 */
class PostListingAddressDetailsMYActivity : AuthActivity() {

    private lateinit var titleTv: TextView
    private lateinit var scrollView: NestedScrollView
    private lateinit var addressEt: EditText
    private lateinit var postalCodeEt: EditText
    private lateinit var propertyTypeEt: EditText
    private lateinit var subPropertyTypeEt: EditText
    private lateinit var propertyTypeLayout: LinearLayout
    private lateinit var subPropertyLayout: LinearLayout
    private lateinit var mainLayout: CoordinatorLayout
    private lateinit var blockEt: EditText
    private lateinit var levelEt: EditText
    private lateinit var unitNoEt: EditText
    private lateinit var contBtn: CardView
    private lateinit var contTv: TextView

    private lateinit var stateLl: LinearLayout
    private lateinit var districtLl: LinearLayout
    private lateinit var stateEt: EditText
    private lateinit var districtEt: EditText

    /**
     * Screen name passed in by the caller. When it is set and differs from TAG, onCreate replays a
     * Continue click and openDetailsScreen forwards it. It is cleared when the details screen
     * returns without RESULT_OK.
     */
    private var targetActivity: String? = null
    /**
     * Set at the very end of onCreate; the Continue replay checks it together with
     * savedInstanceState.
     */
    private var initialized: Boolean = false

    /**
     * stateNames and states are appended together in parseStates, so index i of one matches index
     * i of the other; bindStateClick relies on this to turn a picked name into states[i].code.
     */
    var stateNames: ArrayList<String>? = ArrayList()
    var states: ArrayList<State>? = ArrayList()
    var districts: ArrayList<District>? = ArrayList()
    /**
     * districtNames is cleared on each parse, and the district picker reads whatever it holds at
     * click time.
     */
    var districtNames: ArrayList<String>? = ArrayList()
    /**
     * Holds every network subscription and is disposed in onDestroy, so response callbacks stop
     * running once the screen is gone.
     */
    var disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * These two codes select what loadAddressDetails fetches. When both are null it fetches the
     * state list; when only stateCode is set it fetches districts.
     */
    var stateCode: String? = null
    var districtCode: String? = null

    private var loadingDialog: LoadingDialog? = null
    /**
     * Set from the quota response; only a true value opens the details screen.
     */
    private var hasSufficientQuota: Boolean = false
    private lateinit var country: String
    /**
     * Set once the details screen returns RESULT_OK, so that saveDraft in the following onPause no
     * longer writes a draft.
     */
    private var listingSaved: Boolean = false

    /**
     * Replaced in onCreate by the intent's parcelable. The Continue click writes the form fields
     * into it before it is returned or sent on.
     */
    private var listing: ListingParcelable = ListingParcelable()
    /**
     * Numeric codes chosen by the pickers, or -1 until one is chosen. Property types run from 4 to
     * 7 and sub-types from 23 to 45.
     */
    private var propertyType = -1
    private var subPropertyType = -1
    /**
     * Read from the intent. A value of 188 means edit mode: the property type is locked, and
     * Continue returns the listing through setResult instead of checking quota.
     */
    private var requestCode: Int = -1

    /**
     * Handles only the details screen's result (184). RESULT_OK passes success on to this screen's
     * caller and closes it. Any other result drops targetActivity, so a later Continue no longer
     * forwards it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 184) {
            if (resultCode == Activity.RESULT_OK) {
                // Note: set result code.
                setResult(Activity.RESULT_OK)
                // Must be set before finish, so that the onPause that follows skips saveDraft.
                listingSaved = true
                finish()
            } else {
                targetActivity = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_address_details_my)
        setupToolbar()

        // finish() only schedules the close. When the extra is missing, the rest of onCreate still
        // runs with the default ListingParcelable.
        if (intent.getParcelableExtra<Parcelable>("intent_xtra_listing_parc") != null) {
            listing = intent.getParcelableExtra<ListingParcelable>("intent_xtra_listing_parc")!!
        } else {
            finish()
            Toast.makeText(this@PostListingAddressDetailsMYActivity, "Something went wrong", Toast.LENGTH_SHORT).show()
        }
        targetActivity = intent.getStringExtra("intent_xtra_target_activity")
        requestCode = intent.getIntExtra("intent_request_code", -1)
        // The country read here is sent only with the analytics events; requestPropertyQuota and
        // loadAddressDetails read the preference again themselves.
        country = AppPreferences.getInstance(applicationContext).getString("spk_country")

        // Order matters. bindViews must come first because every later call touches lateinit
        // views. populateFields runs before the TextWatchers are added below, so its setText calls
        // do not trigger updateContinueButton, which is why that method is called explicitly
        // further down.
        bindViews()
        populateFields()
        // stateCode is still null here, so this requests the state list; parseStates binds the
        // state picker when the response arrives.
        loadAddressDetails()
        bindDistrictClick()
        // A listing.type of 1 selects the selling title; any other value shows the renting title.
        if (listing != null && listing.type == 1) {
            titleTv.text = "Selling your property is just a few steps away"
        } else {
            titleTv.text = "Renting your property is just a few steps away"
        }

        // Outside edit mode all four sub-type binders run. A view keeps only its last click
        // listener, so the landed picker from bindSubPropertyTypeClickB stays active until a
        // property type is picked. In edit mode only the picker matching the stored propertyType
        // is bound, and a value other than 4 to 7 binds none.
        if (requestCode != 188) {
            bindPropertyTypeClick()
            bindSubPropertyTypeClickD()
            bindSubPropertyTypeClick()
            bindSubPropertyTypeClickC()
            bindSubPropertyTypeClickB()
        } else {
            bindPropertyTypeClick()
            when (listing.propertyType) {
                4 -> {
                    bindSubPropertyTypeClickD()
                }
                5 -> {
                    bindSubPropertyTypeClick()
                }
                6 -> {
                    bindSubPropertyTypeClickC()
                }
                7 -> {
                    bindSubPropertyTypeClickB()
                }
            }
        }

        // Sets the initial look of the button from the prefilled fields.
        updateContinueButton()

        // Note: loading dialog
        loadingDialog = LoadingDialog(this)

        // Only the address and postcode fields are watched. The picker fields call
        // updateContinueButton themselves after setting their text.
        addressEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                updateContinueButton()
            }

        })

        postalCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                updateContinueButton()
            }

        })



        // The click listener sits on contBtn, while updateContinueButton only toggles contTv.
        // These checks therefore run on every click and stop at the first blank required field
        // with a snackbar.
        contBtn.setOnClickListener {
            if (addressEt.text.isNullOrBlank()) {   // Note: check if address field is blank
                SnackbarUtils.showSnackbar(mainLayout, " Please enter a location", null)
                return@setOnClickListener
            }
            if (postalCodeEt.text.isNullOrBlank()) {   // Note: check if postal code field is blank
                SnackbarUtils.showSnackbar(mainLayout, " Please enter postcode", null)
                return@setOnClickListener
            }
            if (propertyTypeEt.text.isNullOrBlank()) {  // Note: check if property type field is empty
                SnackbarUtils.showSnackbar(mainLayout, " Please select property type", null)
                return@setOnClickListener
            }

            if (subPropertyTypeEt.text.isNullOrBlank()) {   // Note: check if sub property type field is empty
                SnackbarUtils.showSnackbar(mainLayout, " Please select sub property type", null)
                return@setOnClickListener
            }

            if (stateEt.text.isNullOrBlank()) {   // Note: check if state field is empty
                SnackbarUtils.showSnackbar(mainLayout, " Please select state", null)
                return@setOnClickListener
            }

            // District is required only while its row is visible, that is, after the district
            // request found places for the chosen state.
            if (districtLl.visibility == View.VISIBLE) {
                if (districtEt.text.isNullOrBlank()) {   // Note: check if district field is empty
                    SnackbarUtils.showSnackbar(mainLayout, " Please select district", null)
                    return@setOnClickListener
                }
            }

            // Values are trimmed before they are stored. Block, level and unit are optional and
            // may be stored as empty strings.
            listing.addressStreetName = addressEt.text.toString().trim()
            listing.postalCode = postalCodeEt.text.toString().trim()
            listing.propertyType = propertyType
            listing.subPropertyType = subPropertyType
            listing.addressBuildingName = blockEt.text.toString().trim()
            listing.addressFloor = levelEt.text.toString().trim()
            listing.addressUnit = unitNoEt.text.toString().trim()
            listing.stateName = stateEt.text.toString().trim()
            listing.districtName = districtEt.text.toString().trim()

            // In edit mode the updated listing goes back to the caller under the same extra key it
            // arrived with.
            if (requestCode == 188) {
                val intent = Intent()
                intent.putExtra("intent_xtra_listing_parc", listing)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                requestPropertyQuota()
            }

            // finish() does not end this listener, so the event fires after either branch. A
            // failure here only prints a stack trace.
            try {
                val params = JSONObject()
                params.put("countryCode", country)
                AppBase.getInstance()?.trackEvent(
                    "post_listing_address_details_next",
                    params,
                    AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Note: ping analytics
        try {
            // The page event is logged once per onCreate, which includes a recreated screen.
            val params = JSONObject()
            params.put("countryCode", country)
            AppBase.getInstance()?.trackEvent(
                "post_listing_address_details_page",
                params,
                AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The three unit fields share one scheme. While the keyboard is visible, the focused field
        // gets focused_field_padding_bottom and the other two drop to 0; losing focus resets only
        // that field to 0.
        blockEt.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus && KeyboardVisibilityEvent.isKeyboardVisible(this@PostListingAddressDetailsMYActivity)) {
                blockEt.setPadding(
                    blockEt.paddingLeft,
                    blockEt.paddingTop,
                    blockEt.paddingRight,
                    resources.getDimensionPixelSize(
                        R.dimen.focused_field_padding_bottom
                    )
                )
                levelEt.setPadding(
                    levelEt.paddingLeft,
                    levelEt.paddingTop,
                    levelEt.paddingRight,
                    0
                )
                unitNoEt.setPadding(
                    unitNoEt.paddingLeft,
                    unitNoEt.paddingTop,
                    unitNoEt.paddingRight,
                    0
                )
            } else {
                blockEt.setPadding(
                    blockEt.paddingLeft,
                    blockEt.paddingTop,
                    blockEt.paddingRight,
                    0
                )
            }
        }
        levelEt.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus && KeyboardVisibilityEvent.isKeyboardVisible(this@PostListingAddressDetailsMYActivity)) {
                blockEt.setPadding(
                    blockEt.paddingLeft,
                    blockEt.paddingTop,
                    blockEt.paddingRight,
                    0
                )
                levelEt.setPadding(
                    levelEt.paddingLeft,
                    levelEt.paddingTop,
                    levelEt.paddingRight,
                    resources.getDimensionPixelSize(
                        R.dimen.focused_field_padding_bottom
                    )
                )
                unitNoEt.setPadding(
                    unitNoEt.paddingLeft,
                    unitNoEt.paddingTop,
                    unitNoEt.paddingRight,
                    0
                )
            } else {
                levelEt.setPadding(
                    levelEt.paddingLeft,
                    levelEt.paddingTop,
                    levelEt.paddingRight,
                    0
                )
            }
        }
        unitNoEt.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus && KeyboardVisibilityEvent.isKeyboardVisible(this@PostListingAddressDetailsMYActivity)) {
                blockEt.setPadding(
                    blockEt.paddingLeft,
                    blockEt.paddingTop,
                    blockEt.paddingRight,
                    0
                )
                levelEt.setPadding(
                    levelEt.paddingLeft,
                    levelEt.paddingTop,
                    levelEt.paddingRight,
                    0
                )
                unitNoEt.setPadding(
                    unitNoEt.paddingLeft,
                    unitNoEt.paddingTop,
                    unitNoEt.paddingRight,
                    resources.getDimensionPixelSize(
                        R.dimen.focused_field_padding_bottom
                    )
                )
            } else {
                unitNoEt.setPadding(
                    unitNoEt.paddingLeft,
                    unitNoEt.paddingTop,
                    unitNoEt.paddingRight,
                    0
                )
            }
        }
        // On every keyboard show or hide, all three fields reset to 0 bottom padding. When the
        // keyboard is shown, the focused field gets extra padding again: block and level use
        // keyboard_field_padding_bottom, and unit uses focused_field_padding_bottom.
        KeyboardVisibilityEvent.setEventListener(this@PostListingAddressDetailsMYActivity) {
            blockEt.setPadding(
                blockEt.paddingLeft,
                blockEt.paddingTop,
                blockEt.paddingRight,
                0
            )
            levelEt.setPadding(
                levelEt.paddingLeft,
                levelEt.paddingTop,
                levelEt.paddingRight,
                0
            )
            unitNoEt.setPadding(
                unitNoEt.paddingLeft,
                unitNoEt.paddingTop,
                unitNoEt.paddingRight,
                0
            )
            if (it) {
                when (currentFocus) {
                    blockEt -> {
                        blockEt.setPadding(
                            blockEt.paddingLeft,
                            blockEt.paddingTop,
                            blockEt.paddingRight,
                            resources.getDimensionPixelSize(
                                R.dimen.keyboard_field_padding_bottom
                            )
                        )
                    }
                    levelEt -> {
                        levelEt.setPadding(
                            levelEt.paddingLeft,
                            levelEt.paddingTop,
                            levelEt.paddingRight,
                            resources.getDimensionPixelSize(
                                R.dimen.keyboard_field_padding_bottom
                            )
                        )
                    }
                    unitNoEt -> {
                        unitNoEt.setPadding(
                            unitNoEt.paddingLeft,
                            unitNoEt.paddingTop,
                            unitNoEt.paddingRight,
                            resources.getDimensionPixelSize(
                                R.dimen.focused_field_padding_bottom
                            )
                        )
                    }
                }
            }
        }

        // This replays a Continue click when a target other than this screen was passed in. It
        // goes through the same validation, so it stops at the first empty field. It depends on
        // loadingDialog already being created above, because requestPropertyQuota calls
        // loadingDialog!!. A recreated screen (saved state) does not replay it.
        if (!initialized && savedInstanceState == null) {
            if (targetActivity != null) {
                if (targetActivity != TAG) {
                    contBtn.performClick()
                }
            }
        }

        // The replay check above reads this flag before it is set here.
        initialized = true
    }

    /**
     * Disposal happens before super, so pending quota and address callbacks stop before they can
     * touch views or loadingDialog.
     */
    override fun onDestroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    /**
     * The toolbar's up arrow behaves like the back button; any other item goes to the superclass.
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

    /**
     * Clears the current-screen marker and saves the draft on every pause, including when the app
     * leaves for the details screen.
     */
    override fun onPause() {
        try {
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_curr_activity", -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        saveDraft()
        super.onPause()
    }

    /**
     * Writes 183 as both the current and the last screen marker, then tries to restore the draft
     * before super runs.
     */
    override fun onResume() {
        try {
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_curr_activity", 183)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_last_activity", 183)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        restoreDraft()
        super.onResume()
    }

    /**
     * Mirrors the Continue click's checks without snackbars and changes only contTv's colour and
     * enabled state. Example: with every field filled but the district row visible and blank, it
     * shows the disabled colour; with the same fields and the row gone, it shows the enabled
     * colour.
     */
    private fun updateContinueButton() {
        try {
            if (!addressEt.text.isNullOrBlank()
                && !postalCodeEt.text.isNullOrBlank()
                && !propertyTypeEt.text.isNullOrBlank()
                && !subPropertyTypeEt.text.isNullOrBlank()
                && !stateEt.text.isNullOrBlank()
                && !(districtEt.text.isNullOrBlank() && districtLl.visibility == View.VISIBLE)
            ) {
                this@PostListingAddressDetailsMYActivity.contTv.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.continue_enabled
                    )
                )
                this@PostListingAddressDetailsMYActivity.contTv.isEnabled = true
            } else {
                this@PostListingAddressDetailsMYActivity.contTv.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.continue_disabled
                    )
                )
                this@PostListingAddressDetailsMYActivity.contTv.isEnabled = false
            }

        } catch (e: Exception) {
            // On any exception the disabled colour is shown, but isEnabled keeps its last value.
            this@PostListingAddressDetailsMYActivity.contTv.setBackgroundColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.continue_disabled
                )
            )
            e.printStackTrace()
        }
    }

    /**
     * The loading dialog is dismissed on every response and on error. If no call is
     * returned, no request is made.
     */
    private fun requestPropertyQuota() {
        // The dialog is shown before the call is built; the success and error lambdas below both
        // dismiss it with a delay.
        loadingDialog!!.show()

        val params = PropertyQuotaParams()
        // Quota is checked against the listing type and the chosen property type code.
        params.type = listing.type
        params.propertyType = propertyType

        val weakActivity = WeakReference<Context>(this)
        val country = AppPreferences.getInstance(this).getString("spk_country")
        val call = PropertyQuotaApi.fetchPropertyQuota(
            weakActivity,
            country,
            params,
            AppBase.getInstance()?.token
        )
        if (call != null) {
            disposables.add(
                call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: PropertyQuotaResponse ->

                        loadingDialog!!.dismissDelayed()
                        if (response.isSuccessful) {
                            // If _data is missing, the !! throws inside this lambda. RxJava's
                            // lambda observer passes that throw to the error lambda below, which
                            // shows the global error message.
                            hasSufficientQuota = response._data?.hasSufficientPropertyQuota!!
                            if (hasSufficientQuota) {
                                openDetailsScreen()
                            } else {
                                SnackbarUtils.showSnackbar(mainLayout, getString(R.string.insufficient_property_quota), null)
                            }
                        } else {
                            SnackbarUtils.showSnackbar(mainLayout, getString(R.string.global_error_msg), null, -1)
                        }
                    }, { e: Throwable? ->
                        loadingDialog!!.dismissDelayed()
                        SnackbarUtils.showSnackbar(mainLayout, getString(R.string.global_error_msg), null, -1)
                    }, {
                        // Completion only logs; the dialog has already been dismissed in the
                        // success lambda.
                        DebugLog.logDebug(TAG, "checkPropertyQuota #done")
                    })
            )
        }
    }

    /**
     * Runs in edit mode after the state list loads. It finds the state whose name equals the
     * prefilled state text, sets stateCode and starts the district request. Names must match
     * exactly, including case. With no match, stateCode stays null and no district request is
     * made; each matching entry starts its own request.
     */
    private fun matchStateFromText() {
        var i = 0
        val l = states!!.size
        while (i < l) {
            if (stateEt.text.toString() == states!![i].state) {
                this.stateCode = states!![i].code
                this.loadAddressDetails()
            }
            i++
        }
    }

    /**
     * Both the state list and the district list come from this one endpoint. The success branch
     * depends on stateCode and districtCode as they are when the response arrives, not when the
     * request was made.
     */
    private fun loadAddressDetails() {
        val weakContext = WeakReference(application.applicationContext)
        val call: Observable<ResponseBody> = PropertyQuotaApi.getAddressDetails(
            weakContext,
            AppBase.getInstance()?.token,
            AppPreferences.getInstance(this).getString("spk_country"),
            AppPreferences.getInstance(this).getString("spk_country"),
            stateCode, districtCode
        )
        disposables.add(
            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ e: ResponseBody ->
                    try {
                        // The body is read as a JSON object with an integer _statusCode and a
                        // _data object. A missing key throws a JSONException, which the catch
                        // below only prints.
                        val response = JSONObject(e.string())
                        val statusCode = response.getInt("_statusCode")

                        // Only status code 1 fills a list. Any other status closes the loading
                        // dialog and leaves the lists unchanged; a JSON error is printed.
                        if (statusCode == 1) {
                            val r = JsonObjResponse()
                            r._data = response.getJSONObject("_data")

                            // No state is chosen yet, so the response holds places.states.
                            if (stateCode == null) {
                                val list = r._data
                                val places = list!!.getJSONObject("places")
                                val states = places.getJSONArray("states")
                                parseStates(states)
                            } else {
                                // A state is chosen and no district, so places.districts holds the
                                // districts. An empty places object hides the district row, which
                                // makes district optional in both the Continue checks and
                                // updateContinueButton. When both codes are set, a status-1
                                // response changes nothing.
                                if (stateCode != null && districtCode == null) {
                                    loadingDialog!!.dismissDelayed()
                                    val listData = r._data
                                    val listData1 = listData!!.getJSONObject("places")
                                    if (listData1.length() != 0) {
                                        districtLl.visibility = View.VISIBLE
                                        val listD = r._data
                                        val places = listD!!.getJSONObject("places")
                                        val states = places.getJSONArray("districts")
                                        parseDistricts(states)
                                    } else {
                                        districtLl.visibility = View.GONE
                                    }
                                    // Run again because the district row's visibility feeds the
                                    // enabled rule.
                                    updateContinueButton()
                                }
                            }
                        } else {
                            loadingDialog!!.dismissDelayed()
                        }

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }, {
                    loadingDialog!!.dismissDelayed()
                    SnackbarUtils.showSnackbar(mainLayout, getString(R.string.global_error_msg), null, -1)
                }, {
                    DebugLog.logError(TAG, "checkPropertyType #done")
                })
        )

    }

    /**
     * Copies the listing into the form, leaving null text fields as laid out. Property type codes
     * 4 to 7 map to my_property_type_list indices 0 to 3. Sub-type codes 23 to 45 map to
     * my_subproperty_type_list at index code minus 23; for example, 30 gives index 7. Codes
     * outside these ranges leave the field blank.
     */
    private fun populateFields() {
        if (listing.addressStreetName != null) {
            addressEt.setText(listing.addressStreetName)
        }
        if (listing.postalCode != null) {
            postalCodeEt.setText(listing.postalCode)
        }

        val propertiesType = resources.getStringArray(R.array.my_property_type_list)
        val propertiesTypeList = propertiesType.toList()

        // Copying the stored codes here means a Continue without new picks keeps the listing's
        // existing types.
        this.propertyType = listing.propertyType

        when (listing.propertyType) {
            4 -> {
                propertyTypeEt.setText(propertiesTypeList[0])
            }
            5 -> {
                propertyTypeEt.setText(propertiesTypeList[1])
            }
            6 -> {
                propertyTypeEt.setText(propertiesTypeList[2])
            }
            7 -> {
                propertyTypeEt.setText(propertiesTypeList[3])
            }
        }

        val propertySubTypes = resources.getStringArray(R.array.my_subproperty_type_list)
        val propertiesSubTypeList = propertySubTypes.toList()

        this.subPropertyType = listing.subPropertyType

        when (listing.subPropertyType) {
            23 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[0])
            }

            24 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[1])
            }

            25 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[2])
            }


            26 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[3])
            }
            27 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[4])
            }
            28 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[5])
            }
            29 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[6])
            }

            30 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[7])
            }


            31 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[8])
            }

            32 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[9])
            }

            33 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[10])
            }

            34 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[11])
            }

            35 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[12])
            }

            36 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[13])
            }

            37 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[14])
            }

            38 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[15])
            }
            39 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[16])
            }

            40 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[17])
            }
            41 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[18])
            }
            42 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[19])
            }
            43 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[20])
            }

            44 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[21])
            }
            45 -> {
                subPropertyTypeEt.setText(propertiesSubTypeList[22])
            }
        }

        if (listing.addressBuildingName != null) {
            blockEt.setText(listing.addressBuildingName)
        }
        if (listing.addressFloor != null) {
            levelEt.setText(listing.addressFloor)
        }
        if (listing.addressUnit != null) {
            unitNoEt.setText(listing.addressUnit)
        }

        if (listing.stateName != null) {
            stateEt.setText(listing.stateName)
        }

        if (listing.districtName != null) {
            districtEt.setText(listing.districtName)
        }
    }

    /**
     * Sets an empty title with an up arrow. navigationIcon exists only because
     * setDisplayHomeAsUpEnabled(true) ran first, so the !! below depends on that order. The arrow
     * is tinted with toolbar_icon.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setTitle("")

        // Note: Set back arrow colour
        val backArrow = toolbar.navigationIcon!!
        backArrow.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.toolbar_icon
            ), PorterDuff.Mode.SRC_ATOP
        )

        SnackbarUtils.setLightStatusBar(this, true)
    }

    /**
     * Assigns every lateinit view. It must run before populateFields, the picker binders and
     * updateContinueButton, or those throw on an uninitialized property.
     */
    private fun bindViews() {
        this.titleTv = findViewById<TextView>(R.id.activity_post_listing_addr_details_my_title_tv)
        this.mainLayout = findViewById(R.id.activity_post_listing_details_main_layout)
        this.scrollView = findViewById(R.id.activity_post_listing_details_main_nsv)
        this.addressEt = findViewById(R.id.activity_post_listing_addr_details_addr_et)
        this.postalCodeEt = findViewById(R.id.activity_post_listing_addr_details_postal_code_et)
        this.propertyTypeLayout = findViewById(R.id.activity_post_listing_addr_details_property_type_layout)
        this.subPropertyLayout = findViewById(R.id.activity_post_listing_addr_details_sub_property_layout)
        this.propertyTypeEt = findViewById(R.id.activity_post_listing_addr_details_property_type_et)
        this.subPropertyTypeEt = findViewById(R.id.activity_post_listing_addr_details_subProperty_et)
        this.blockEt = findViewById(R.id.activity_post_listing_addr_details_block_et)
        this.levelEt = findViewById(R.id.activity_post_listing_addr_details_level_et)
        this.unitNoEt = findViewById(R.id.activity_post_listing_addr_details_unit_et)
        this.contBtn = findViewById(R.id.activity_post_listing_addr_details_continue_layout)
        this.contTv = findViewById(R.id.activity_post_listing_addr_details_continue_tv)
        this.stateLl = findViewById(R.id.activity_post_listing_addr_details_state_ll)
        this.districtLl = findViewById(R.id.activity_post_listing_addr_details_district_layout)
        this.stateEt = findViewById(R.id.activity_post_listing_addr_details_state_et)
        this.districtEt = findViewById(R.id.activity_post_listing_addr_details_district_et)
    }

    /**
     * Starts the details screen for result 184, which onActivityResult handles. targetActivity is
     * forwarded unless it names this screen.
     */
    private fun openDetailsScreen() {
        val intent = Intent(this@PostListingAddressDetailsMYActivity, PostListingDetailsMYActivity::class.java)
        intent.putExtra("intent_xtra_listing_parc", listing)
        if (targetActivity != null) {
            if (targetActivity != TAG) {
                intent.putExtra("intent_xtra_target_activity", targetActivity)
            }
        }
        startActivityForResult(intent, 184)
    }

    /**
     * Each entry must have code, country, state, district and point strings; otherwise getString
     * throws and the caller's catch prints it. districtNames is cleared first, so the picker shows
     * only the latest response's districts.
     */
    private fun parseDistricts(district: JSONArray) {
        districtNames!!.clear()
        for (index in 0 until district.length()) {
            val model = District()
            model.code = (district[index] as JSONObject).getString("code")
            model.country = (district[index] as JSONObject).getString("country")
            model.state = (district[index] as JSONObject).getString("state")
            model.district = (district[index] as JSONObject).getString("district")
            model.point = (district[index] as JSONObject).getString("point")
            districtNames!!.add(model.district.toString())
            districts!!.add(model)
        }
        // Rebinds the district picker. The listener reads districtNames at click time in any case.
        bindDistrictClick()
    }

    /**
     * Appends each state to both lists in step, using an empty name when the state name is null,
     * so the indices stay aligned. The state picker is then bound, and in edit mode the prefilled
     * state text is matched so its districts are fetched.
     */
    private fun parseStates(state: JSONArray) {

        for (index in 0 until state.length()) {
            val model = State()
            model.code = (state[index] as JSONObject).getString("code")
            model.country = (state[index] as JSONObject).getString("country")
            model.state = (state[index] as JSONObject).getString("state")
            stateNames!!.add(model.state ?: "")
            states!!.add(model)
        }


        bindStateClick()
        if (requestCode == 188) {
            matchStateFromText()
        }
    }


    /**
     * Opens only when the state field has text. A pick takes the name at that index in
     * districtNames, writes it to the field and re-evaluates the Continue rule.
     */
    private fun bindDistrictClick() {
        districtEt.setOnClickListener {
            if (stateEt.text.isNotEmpty()) {
                val list = districtNames

                val dialog = ListBottomSheetDialog().setTitle("Please choose district").setDesc(null).setHasDecorator(false)
                val adapter = StringListAdapter(this, list) {
                    districtEt.setText(list!![it])
                    dialog.dismiss()
                    updateContinueButton()
                }

                dialog.setAdapter(adapter)
                dialog.show(supportFragmentManager, "subPropertyTypePicker")
            } else {
                SnackbarUtils.showSnackbar(mainLayout, "Please select a state first", null)
            }
        }
    }

    /**
     * Picking a state whose name differs from the current text clears the district. The pick then
     * stores states[i].code in stateCode, shows the loading dialog and requests that state's
     * districts; the district response dismisses the dialog.
     */
    private fun bindStateClick() {
        stateEt.setOnClickListener {
            val list = stateNames
            val dialog = ListBottomSheetDialog().setTitle("Please choose state").setDesc(null).setHasDecorator(false)
            val adapter = StringListAdapter(this, list) {
                if (stateEt.text.isNotEmpty()) {
                    if (stateEt.text.toString() != list!![it]) {   // Note: if new item is selected reset district field
                        districtEt.setText("")
                    }
                }

                stateEt.setText(list!![it])
                // Relies on stateNames, which the list shows, and states sharing the same indices.
                stateCode = states!![it].code
                loadingDialog!!.show()
                loadAddressDetails()

                dialog.dismiss()
                updateContinueButton()

            }
            dialog.setAdapter(adapter)
            dialog.show(supportFragmentManager, "subPropertyTypePicker")
        }
    }

    /**
     * Sub-type picker for property type 4, built from bungalow_subproperty_type_list. It opens
     * only when propertyType is not 0. Index i sets code 23 + i for i from 0 to 4, so index 2
     * gives 25. Only indices with a branch assign a code and close the dialog, but the text is
     * always set from the list.
     */
    private fun bindSubPropertyTypeClickD() {
        subPropertyTypeEt.setOnClickListener {
            if (propertyType != 0) {
                val list = resources.getStringArray(R.array.bungalow_subproperty_type_list).toList()

                val dialog = ListBottomSheetDialog().setTitle(resources.getString(R.string.select_sub_property_type)).setDesc(null).setHasDecorator(false)
                val adapter = StringListAdapter(this, list) {
                    when (it) {
                        0 -> {
                            subPropertyType = 23
                            dialog.dismiss()
                        }
                        1 -> {
                            subPropertyType = 24
                            dialog.dismiss()
                        }

                        2 -> {
                            subPropertyType = 25
                            dialog.dismiss()
                        }

                        3 -> {
                            subPropertyType = 26
                            dialog.dismiss()
                        }

                        4 -> {
                            subPropertyType = 27
                            dialog.dismiss()
                        }

                    }

                    subPropertyTypeEt.setText(list[it])
                    updateContinueButton()

                }

                dialog.setAdapter(adapter)
                dialog.show(supportFragmentManager, "subPropertyTypePicker")
            } else {
                SnackbarUtils.showSnackbar(mainLayout, "Please select a property type first", null)
            }
        }
    }


    /**
     * Picker for property type 5, built from condo_subproperty_type_list. Index i sets code 28 + i
     * for i from 0 to 8, so index 3 gives 31.
     */
    private fun bindSubPropertyTypeClick() {
        subPropertyTypeEt.setOnClickListener {
            if (propertyType != 0) {
                val list = resources.getStringArray(R.array.condo_subproperty_type_list).toList()

                val dialog = ListBottomSheetDialog().setTitle(resources.getString(R.string.select_sub_property_type)).setDesc(null).setHasDecorator(false)

                val adapter = StringListAdapter(this, list) {
                    when (it) {
                        0 -> {
                            subPropertyType = 28
                            dialog.dismiss()
                        }

                        1 -> {
                            subPropertyType = 29
                            dialog.dismiss()
                        }

                        2 -> {
                            subPropertyType = 30
                            dialog.dismiss()
                        }

                        3 -> {
                            subPropertyType = 31
                            dialog.dismiss()
                        }

                        4 -> {
                            subPropertyType = 32
                            dialog.dismiss()
                        }

                        5 -> {
                            subPropertyType = 33
                            dialog.dismiss()
                        }

                        6 -> {
                            subPropertyType = 34
                            dialog.dismiss()
                        }

                        7 -> {
                            subPropertyType = 35
                            dialog.dismiss()
                        }

                        8 -> {
                            subPropertyType = 36
                            dialog.dismiss()
                        }

                    }



                    subPropertyTypeEt.setText(list[it])
                    updateContinueButton()

                }

                dialog.setAdapter(adapter)
                dialog.show(supportFragmentManager, "subPropertyTypePicker")
            } else {
                SnackbarUtils.showSnackbar(mainLayout, "Please select a property type first", null)
            }
        }
    }

    /**
     * Picker for property type 6, built from office_subproperty_type_list. Index i sets code 37 +
     * i for i from 0 to 8, so index 8 gives 45.
     */
    private fun bindSubPropertyTypeClickC() {
        subPropertyTypeEt.setOnClickListener {
            if (propertyType != 0) {
                val list = resources.getStringArray(R.array.office_subproperty_type_list).toList()

                val dialog = ListBottomSheetDialog().setTitle(resources.getString(R.string.select_sub_property_type)).setDesc(null).setHasDecorator(false)

                val adapter = StringListAdapter(this, list) {
                    when (it) {
                        0 -> {
                            subPropertyType = 37
                            dialog.dismiss()
                        }

                        1 -> {
                            subPropertyType = 38
                            dialog.dismiss()
                        }

                        2 -> {
                            subPropertyType = 39
                            dialog.dismiss()
                        }

                        3 -> {
                            subPropertyType = 40
                            dialog.dismiss()
                        }

                        4 -> {
                            subPropertyType = 41
                            dialog.dismiss()
                        }

                        5 -> {
                            subPropertyType = 42
                            dialog.dismiss()
                        }

                        6 -> {
                            subPropertyType = 43
                            dialog.dismiss()
                        }

                        7 -> {
                            subPropertyType = 44
                            dialog.dismiss()
                        }

                        8 -> {
                            subPropertyType = 45
                            dialog.dismiss()
                        }
                    }

                    subPropertyTypeEt.setText(list[it])
                    updateContinueButton()

                }

                dialog.setAdapter(adapter)
                dialog.show(supportFragmentManager, "subPropertyTypePicker")
            } else {
                SnackbarUtils.showSnackbar(mainLayout, "Please select a property type first", null)
            }
        }
    }

    /**
     * Picker for property type 7, built from landed_subproperty_type_list. Only index 0 has a
     * branch, and it sets code 45.
     */
    private fun bindSubPropertyTypeClickB() {
        subPropertyTypeEt.setOnClickListener {
            if (propertyType != 0) {
                val list = resources.getStringArray(R.array.landed_subproperty_type_list).toList()

                val dialog = ListBottomSheetDialog().setTitle(resources.getString(R.string.select_sub_property_type)).setDesc(null).setHasDecorator(false)

                val adapter = StringListAdapter(this, list) {
                    when (it) {
                        0 -> {
                            subPropertyType = 45
                            dialog.dismiss()
                        }
                    }
                    subPropertyTypeEt.setText(list[it])
                    updateContinueButton()

                }

                dialog.setAdapter(adapter)
                dialog.show(supportFragmentManager, "subPropertyTypePicker")
            } else {
                SnackbarUtils.showSnackbar(mainLayout, "Please select a property type first", null)
            }
        }
    }


    /**
     * Locked in edit mode (188), where it shows a snackbar instead. Otherwise index 0 to 3 sets
     * propertyType 4 to 7 and binds the matching sub-type picker. The old text is compared with
     * the new choice before it is written: if a sub-type was already filled and the type changes,
     * the sub-type text is cleared and its code reset to -1. Picking the same type keeps the
     * sub-type.
     */
    private fun bindPropertyTypeClick() {
        propertyTypeEt.setOnClickListener {
            if (requestCode != 188) {
                val list = resources.getStringArray(R.array.my_property_type_list).toList()

                val dialog = ListBottomSheetDialog().setTitle(resources.getString(R.string.select_property_type)).setDesc(null).setHasDecorator(false)
                val adapter = StringListAdapter(this, list) {
                    when (it) {
                        0 -> {
                            propertyType = 4
                            dialog.dismiss()
                            bindSubPropertyTypeClickD()
                        }
                        1 -> {
                            propertyType = 5
                            dialog.dismiss()
                            bindSubPropertyTypeClick()
                        }
                        2 -> {
                            propertyType = 6
                            dialog.dismiss()
                            bindSubPropertyTypeClickC()
                        }

                        3 -> {
                            propertyType = 7
                            dialog.dismiss()
                            bindSubPropertyTypeClickB()
                        }
                    }

                    if (subPropertyTypeEt.text.isNotEmpty()) {
                        if (propertyTypeEt.text.toString() != list[it]) {   // Note: if new property type is selected reset subproperty field
                            subPropertyTypeEt.setText("")
                            subPropertyType = -1
                        }
                    }

                    propertyTypeEt.setText(list[it])
                    updateContinueButton()

                }

                dialog.setAdapter(adapter)
                dialog.show(supportFragmentManager, "subPropertyTypePicker")
            } else {
                SnackbarUtils.showSnackbar(mainLayout, "Property type cannot be edited.", null)
            }
        }
    }



    /**
     * Saves only a new listing (id 0 or less) that the details screen has not yet saved. The draft
     * is the listing serialized with Gson as it was loaded from the intent or last copied by
     * Continue; field text typed since then is not in it.
     */
    private fun saveDraft() {
        if (listing != null && listing.id <= 0 && !listingSaved) { // Note: save as draft if it is new
            val listingJson = Gson().toJson(listing)
            AppPreferences.getInstance(AppBase.getInstance())
                .putString("spk_local_listing_draft_my", listingJson)
            if (targetActivity == null) {    // Note: save as incomplete draft if there was no target and process was dropped at this step.
                AppPreferences.getInstance(AppBase.getInstance())
                    .putString("spk_local_listing_draft_dropout_step_my", TAG)
            }
        }
    }

    /**
     * Reads the Gson draft back into listing only when listing is null. A parse failure is printed
     * and listing stays as it was.
     */
    private fun restoreDraft() {
        if (listing == null) {
            try {
                val gson: Gson = GsonBuilder().create()
                listing = gson.fromJson(
                    AppPreferences.getInstance(AppBase.getInstance())
                        .getString("spk_local_listing_draft_my"),
                    ListingParcelable::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * The simple class name. saveDraft stores it as the dropout step, it serves as the log
         * tag, and it is compared with targetActivity so this screen never targets itself.
         */
        val TAG = PostListingAddressDetailsMYActivity::class.java.simpleName
    }

}
