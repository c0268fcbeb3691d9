/*
 * Collects a name, a country and a mobile number for a free ride booking, sends them through
 * BookingFormFreeRideViewModel, and moves to the success screen when the request succeeds.
 * onCreate reads the extras, builds both view models, preselects the country from
 * CountryViewModel.chosenCountry, and wires the clicks and text watchers. A tap on infoCard runs
 * onSubmitClicked, which validates the fields and then calls submitBooking. This activity observes
 * the LiveData returned by the view model, so onChanged drives the loading dialog, the success
 * navigation and the error snackbars. selectedCountry is written by onCreate and by the picker
 * dialog, and it is read when the request is built.
 */
package com.welsavo.ui.projectdetails

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.resources.AppBase
import app.ColorRes
import app.resources.DimenRes
import app.DrawableRes
import app.resources.StringRes
import androidx.core.content.ContextCompat
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.FreeRideBookingFormParams
import com.welsavo.models.view.CountryViewItem
import com.welsavo.models.viewmodel.BookingFormFreeRideViewModel
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.ui.AuthActivity
import app.binding.ToolbarScreenBinding
import app.pin.CountryPickerDialog
import app.pin.LoadingDialog
import com.bumptech.glide.Glide
import org.json.JSONObject
import util2.AppHelper
import util2.SnackbarUtils

class BookingFormFreeRideActivity : AuthActivity(), Observer<Resource<BaseResponse>> {

    private val TAG = "BookingFormFreeRideActivity"

    var requestCode: Int? = -1

    lateinit var binding: ToolbarScreenBinding

    var countryViewModel: CountryViewModel? = null
    var freeRideViewModel: BookingFormFreeRideViewModel? = null
    /**
     * Country whose dialing code is put in front of the mobile number; it stays null until
     * onCreate finds the stored country or the user picks one in the dialog.
     */
    private var selectedCountry: CountryViewItem? = null

    var loadingDialog: LoadingDialog? = null

    /**
     * Value of the intent_xtra_source extra; it is sent with every analytics event here and passed
     * on to the success screen.
     */
    var source: String? = null

    /**
     * Checks run in order and stop at the first failure: a blank name shows a snackbar, and a
     * missing country opens the picker instead of submitting.
     */
    private fun onSubmitClicked(projectId: String?, projectName: String?, v: View?) {

        // Name is required
        if (binding.noteInput.text.isNullOrBlank()) {
            SnackbarUtils.showSnackbar(binding.coordinator, getString(StringRes.pls_enter_name), null, -1)
            return
        }

        // A country must be chosen so the dialing code is known
        if (selectedCountry == null) {
            // Only opens the picker; after choosing a country, the user has to tap submit again.
            onCountryPickerClicked(binding.bottomBar)
            return
        }

        // The number must be 3 to 24 characters long, counted on the raw text: "12" fails and
        // shows the target area message, while "9876543210" (10 characters) goes on to
        // submitBooking.
        if (!binding.searchInput.text.isNullOrBlank() && binding.searchInput.text!!.length >= 3 && binding.searchInput.text!!.length <= 24) {
            // Valid mobile number, submit the booking

            submitBooking(projectId, projectName)

        } else {
            SnackbarUtils.showSnackbar(binding.coordinator, getString(StringRes.pls_enter_valid_targetarea), null, -1)
        }
    }

    /**
     * Shows the country picker; a selection replaces selectedCountry and refreshes the dialing
     * code text and the flag image, the same way onCreate does for the stored country. Cancelling
     * keeps the current choice.
     */
    private fun onCountryPickerClicked(v: View) {
        val dlg = CountryPickerDialog(this@BookingFormFreeRideActivity)
        dlg.setListener(object : CountryPickerDialog.CountrySelectionListener {

            override fun onCancel() {

            }

            override fun onCountrySelected(countryJSON: JSONObject) {

                // Any exception is only printed; if the CountryViewItem constructor throws,
                // selectedCountry keeps its earlier value.
                try {
                    selectedCountry = CountryViewItem(countryJSON)
                    binding.subtitleText.text = "+" + selectedCountry!!.phone
                    val url = AppHelper.buildImageUrl(selectedCountry!!.img, resources.getDimensionPixelSize(DimenRes.country_flag_width), resources.getDimensionPixelSize(DimenRes.country_flag_height))

                    Glide.with(this@BookingFormFreeRideActivity).load(url).into(binding.logoImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }).show()
    }

    /**
     * Called for every emission of the LiveData returned by submitFreeRideForm. LOADING shows the
     * dialog, and any other status dismisses it. SUCCESS then logs book_ride_submit_success and
     * opens the success screen with the same source, while every other status shows the server
     * message, or a generic message when there is none.
     */
    override fun onChanged(resource: Resource<BaseResponse>) {
        if (resource?.status == Status.LOADING) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismissDelayed()

            if (resource?.status == Status.SUCCESS) {
                try {
                    val eventJSON = JSONObject()
                    eventJSON.put("countryCode", countryViewModel?.chosenCountry)
                    eventJSON.put("source", source)
                    AppBase.getInstance()?.trackEvent("book_ride_submit_success", eventJSON, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val successIntent = Intent(this, BookingFormSuccessActivity::class.java)
                successIntent.putExtra("intent_xtra_source", source)
                startActivity(successIntent)
                // The result is set before finish so that the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                if (resource?.errorMessage != null) {
                    SnackbarUtils.showSnackbar(binding.coordinator, resource.errorMessage, null, -1)
                } else {
                    SnackbarUtils.showSnackbar(binding.coordinator, getString(StringRes.something_went_wrong), null, -1)
                }
            }
        }
    }

    /**
     * Logs book_ride_submit with the project fields when present, then builds the request. The
     * mobile field is the dialing code joined directly to the typed number: phone 91 and input
     * 9876543210 give 919876543210, with no plus sign.
     */
    private fun submitBooking(projectId: String?, projectName: String?) {

        // Submit Event
        try {
            val eventJSON = JSONObject()
            eventJSON.put("countryCode", countryViewModel?.chosenCountry)
            eventJSON.put("source", source)
            if (projectId != null) {
                eventJSON.put("project_id", projectId)
            }
            if (projectName != null) {
                eventJSON.put("projectName", projectName)
            }
            AppBase.getInstance()?.trackEvent("book_ride_submit", eventJSON, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val bookingParams = FreeRideBookingFormParams()
        bookingParams.countryCode = selectedCountry?.code
        bookingParams.name = binding.noteInput.text?.toString()
        bookingParams.mobile = selectedCountry?.phone + binding.searchInput.text?.toString()

        if (projectName != null) {
            bookingParams.projectName = projectName
        }

        // Each submit calls submitFreeRideForm again and registers this activity as observer of
        // the returned LiveData, bound to this activity's lifecycle.
        freeRideViewModel!!.submitFreeRideForm(bookingParams)
                .observe(this, this)

    }

    /**
     * Only swaps the background drawable of statusText; the infoCard click still reaches
     * onSubmitClicked, so that method does its own validation.
     */
    private fun updateSubmitButton() {
        // Set the submit button active / inactive
        if (binding.noteInput.text.isNullOrBlank() || binding.searchInput.text.isNullOrBlank()) {
            binding.statusText.setBackgroundResource(DrawableRes.bg_button_disabled)
        } else {
            // Active
            binding.statusText.setBackgroundResource(DrawableRes.bg_button_enabled)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        binding.toolbar.navigationIcon!!.setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP)

        SnackbarUtils.setLightStatusBar(this, true)

        loadingDialog = LoadingDialog(this)

        requestCode = intent.getIntExtra("intent_request_code", -1)
        source = intent.getStringExtra("intent_xtra_source")
        // projectId and projectName are captured by the submit click listener instead of being
        // stored in fields.
        val projectId = intent.getStringExtra("intent_xtra_project_id")
        val projectName = intent.getStringExtra("intent_xtra_project_name")

        // Factories are needed because both view models take constructor arguments;
        // ViewModelProvider reuses an existing instance for this activity, so create runs only
        // when none exists yet.
        countryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CountryViewModel(applicationContext as AppBase) as T
            }
        }).get(CountryViewModel::class.java)

        // countryViewModel has to be built first, because this view model is constructed with its
        // chosenCountry, which must be non-null here.
        freeRideViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BookingFormFreeRideViewModel(applicationContext as AppBase, countryViewModel?.chosenCountry!!) as T
            }
        }).get(BookingFormFreeRideViewModel::class.java)

        // Submit button
        binding.infoCard.setOnClickListener {
            onSubmitClicked(projectId, projectName, it)
        }

        // Preselects the stored country; if getCountry returns null, the dialing code and flag
        // stay unset and the first submit opens the picker.
        selectedCountry = countryViewModel?.getCountry(countryViewModel?.chosenCountry!!)

        try {
            if (selectedCountry != null) {
                binding.subtitleText.text = "+" + selectedCountry!!.phone
                val url = AppHelper.buildImageUrl(selectedCountry!!.img, resources.getDimensionPixelSize(DimenRes.country_flag_width), resources.getDimensionPixelSize(DimenRes.country_flag_height))

                Glide.with(this).load(url).into(binding.logoImage)
            }
        } catch (e: Exception) {

        }

        binding.bottomBar.setOnClickListener {
            onCountryPickerClicked(it)
        }

        try {
            val eventJSON = JSONObject()
            eventJSON.put("countryCode", countryViewModel?.chosenCountry)
            eventJSON.put("source", source)
            AppBase.getInstance()?.trackEvent("book_ride_page", eventJSON, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both watchers refresh the submit button's look after each edit to either field.
        binding.noteInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        binding.searchInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Sets the initial look, because the watchers fire only on later edits.
        updateSubmitButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
