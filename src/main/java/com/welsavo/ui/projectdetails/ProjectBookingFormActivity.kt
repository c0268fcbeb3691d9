/*
 * Shows a booking form for a project whose fields come from a server-supplied configuration,
 * collects the answers into one JSON object and submits it. onCreate fetches the configuration and
 * builds one view per field through FormFieldViewFactory. For each field it seeds formParams with
 * a default, attaches text watchers, and then writes the seeded value back into the view. The
 * watchers and the country picker keep formParams in step with the inputs. validateForm checks the
 * visible inputs of required fields before submitForm sends formParams with the configured
 * formType. The activity observes the submission LiveData itself, so onChanged shows progress,
 * reports errors, or opens the success screen and finishes.
 */
package com.welsavo.ui.projectdetails

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ColorRes
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.AppBase as MApplication
import app.resources.StringRes
import app.binding.ToolbarScrollBinding
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.DynamicFormInput
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.view.CountryViewItem
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.models.viewmodel.ProjectBookingFormViewModel
import com.welsavo.ui.AuthActivity
import com.bumptech.glide.Glide
import org.json.JSONObject
import util2.AppHelper
import util2.DebugLog
import util2.SnackbarUtils
import app.pin.CountryPickerDialog
import app.pin.FormFieldViewFactory
import app.pin.LoadingDialog

/**
 * Acts as its own observer for the submission result, so onChanged must handle LOADING, SUCCESS
 * and every other status, including a null response.
 */
class ProjectBookingFormActivity: AuthActivity(), Observer<Resource<BaseResponse>?> {

    private lateinit var binding: ToolbarScrollBinding
    private var countryViewModel: CountryViewModel? = null
    private var bookingFormViewModel: ProjectBookingFormViewModel? = null
    private var progressIndicator: LoadingDialog? = null

    private var requestCode: Int? = -1
    /**
     * Stays null until the configuration arrives; submitForm sends nothing while it is null.
     */
    private var formType: String? = null
    private var source: String? = null

    /**
     * Null until the configuration loads; validateForm treats null as an error, so tapping submit
     * before then only shows a snackbar.
     */
    private var formFields: List<DynamicFormInput>? = null
    private var project: ESProject? = null

    /**
     * Maps each field key to its submitted value. It is written by putDefaultValue, the text
     * watchers, the country picker and bindFieldValue, and is sent unchanged by submitForm.
     * org.json's put with a null value removes the key, so a missing user detail leaves the key
     * absent rather than null.
     */
    private var formParams = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarScrollBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        // The !! throws if the toolbar has no navigation icon; it relies on the up indicator
        // enabled just above.
        binding.toolbar.navigationIcon!!.setColorFilter(
            ContextCompat.getColor(this, ColorRes.navigationIconTint),
            PorterDuff.Mode.SRC_ATOP
        )
        SnackbarUtils.setLightStatusBar(this, true)

        progressIndicator = LoadingDialog(this)

        // Read before the view models and listeners are built, because source and project feed
        // analytics, default values and the success screen.
        requestCode = intent.getIntExtra("intent_request_code", -1)
        source = intent.getStringExtra("intent_xtra_source")
        project = intent.getParcelableExtra("intent_xtra_project")

        // Created before the booking-form model because that model's factory reads chosenCountry
        // from it. A factory only runs when no model of that class is already stored for this
        // activity, so a configuration change reuses the existing one.
        countryViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return CountryViewModel(applicationContext as MApplication) as T
                }
            }).get(CountryViewModel::class.java)

        bookingFormViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // chosenCountry!! throws when no country has been chosen, so this screen needs
                    // a selected country before it opens.
                    return ProjectBookingFormViewModel(applicationContext as MApplication, countryViewModel?.chosenCountry!!) as T
                }
            }).get(ProjectBookingFormViewModel::class.java)

        findViewById<View>(IdRes.submitButton)
            .setOnClickListener {
                // Validation reads the field views, not formParams, so a value set only in
                // formParams does not satisfy a required field.
                if (validateForm(formFields, formParams)) {
                    submitForm(project)
                }
            }

        // Resolved once here; its code tells the field factory which country to use, with "SGP" as
        // the fallback when no country is found.
        val country =
            if (countryViewModel != null) countryViewModel!!.getCountry(countryViewModel?.chosenCountry!!) else null

        val fieldsLayout = findViewById<LinearLayout>(IdRes.formFieldsContainer)

        // Runs on every emission of the configuration LiveData; only a SUCCESS with data rebuilds
        // the form, and other states leave it as it is.
        bookingFormViewModel?.fetchFormConfig()?.observe(this) { response ->
            if (response.status == Status.SUCCESS && response.data != null) {
                val data = response.data?.getJSONObject("_data")

                // With a null fallback, a missing title or button title stays null, so the string
                // resources below are shown instead.
                val title = data?.optString("title", null)
                val content = data?.optString("content")
                val enquiryBtnTitle = data?.optString("btnTitle", null)

                findViewById<TextView>(IdRes.formTitle)?.also {
                    it.text = title ?: it.resources.getText(StringRes.bookingFormTitle)
                }

                findViewById<TextView>(IdRes.formContent)?.also {
                    it.text = content ?: ""
                }

                findViewById<TextView>(IdRes.submitButtonText)?.also {
                    it.text = enquiryBtnTitle ?: it.resources.getText(StringRes.bookingFormButton)
                    it.visibility = View.VISIBLE
                }

                formType = data?.optString("formType")
                // Kept for validateForm, which pairs each entry with its view by key.
                formFields = bookingFormViewModel?.getFormFields(data!!)

                val fieldViewFactory =
                    FormFieldViewFactory(this@ProjectBookingFormActivity, country?.code ?: "SGP")

                // Clears views from an earlier emission so fields are not duplicated. formParams
                // is kept, but putDefaultValue below overwrites the keys that have a default.
                fieldsLayout.removeAllViews()
                formFields?.forEach { formField ->
                    putDefaultValue(formParams, formField)
                    val formView = fieldViewFactory.createView(formField)
                    // A field the factory returns null for gets no view. It is still submitted
                    // with its default, but validateForm never checks it.
                    if (formView != null) {
                        // Listeners are attached before the value is set, so the setText inside
                        // bindFieldValue fires the watcher and rewrites formParams in the
                        // watcher's format.
                        bindFieldListeners(formView, formField)
                        bindFieldValue(formView, formField)
                        formView.setPadding(0, 0, 0, resources.getDimensionPixelSize(DimenRes.formFieldSpacing))
                        fieldsLayout.addView(formView)
                    }
                }
            }
        }

        // JSONObject.put can throw JSONException, so a failure while building the event is only
        // logged and cannot stop the screen from opening.
        try {
            val events = JSONObject()
            events.put("countryCode", countryViewModel?.chosenCountry)
            events.put("source", source)
            events.put("project_name", project?.resultTitle)
            events.put("project_slug", project?.resultSubtitle)
            events.put("source", source)

            MApplication.getInstance()?.trackEvent(
                "project_booking_page",
                events,
                MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onChanged(response: Resource<BaseResponse>?) {
        DebugLog.logError(TAG, "On submit form response change $response")
        // LOADING shows the dialog; every other status, a null response included, dismisses it
        // before the outcome is decided.
        if (response?.status == Status.LOADING) {
            progressIndicator?.show()
        } else {
            progressIndicator?.dismissDelayed()

            if (response?.status == Status.SUCCESS) {
                try {
                    val events = JSONObject()
                    events.put("countryCode", countryViewModel?.chosenCountry)
                    events.put("source", source)
                    events.put("project_name", project?.resultTitle)
                    events.put("project_slug", project?.resultSubtitle)
                    events.put("source", source)

                    MApplication.getInstance()?.trackEvent(
                        "project_booking_submit",
                        events,
                        MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // The success screen gets the same source and project extras this screen was
                // opened with.
                val intent = Intent(this@ProjectBookingFormActivity, ProjectBookingSuccessActivity::class.java)
                intent.putExtra("intent_xtra_source", source)
                intent.putExtra("intent_xtra_project", project)
                startActivity(intent)

                setResult(RESULT_OK)
                finish()
            } else {
                // A null response, or one without a message, falls back to the generic error
                // string.
                if (response?.errorMessage != null) {
                    SnackbarUtils.showSnackbar(binding.contentCoordinator, response.errorMessage, null, -1)
                } else {
                    SnackbarUtils.showSnackbar(binding.contentCoordinator, getString(StringRes.genericError), null, -1)
                }
            }
        }
    }

    private fun bindFieldListeners(formView: View, formField: DynamicFormInput) {
        // Field types are matched by exact string. Any other type gets no listener, so its stored
        // value stays whatever putDefaultValue set.
        if (formField.fieldType == "mobile_inputBox") {
            formView.findViewById<LinearLayout>(IdRes.countryPicker)
                .setOnClickListener {
                    showCountryPicker(formView, formField)
                }
            val phoneNoEditText = formView.findViewById<EditText>(IdRes.phoneNumberInput)
            phoneNoEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val countryCode = formView.findViewById<TextView>(IdRes.countryCodeText)
                    // The stored value is the dialling code's digits followed by the digits typed.
                    // For example, "+65" (or the field factory's " (+65)") and "91234567" become
                    // "6591234567".
                    val code = countryCode.text.toString().filter { it.isDigit() }

                    // Each edit replaces the stored value with the current code followed by the
                    // full text, so earlier keystrokes are never appended twice.
                    formParams.put(
                        formField.key,
                        code.trim().toString() + s
                    )
                    // Only hides the error; clearing the field does not show it again until the
                    // next validation.
                    if ("$s".isNotEmpty()) {
                        formView.findViewById<TextView>(IdRes.phoneNumberError).visibility = View.GONE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        } else if (formField.fieldType == "inputBox") {
            val editText = formView.findViewById<EditText>(IdRes.textInput)
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Stored exactly as typed, without trimming.
                    formParams.put(formField.key, "$s")

                    if ("$s".isNotEmpty()) {
                        formView.findViewById<TextView>(IdRes.textInputError).visibility = View.GONE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    /**
     * Returns false when any required field's input is empty. A field counts as required when
     * optional is null or false.
     */
    private fun validateForm(formFields: List<DynamicFormInput>?, formParams: JSONObject): Boolean {
        val fieldsContainer = findViewById<LinearLayout>(IdRes.formFieldsContainer)

        if (formFields == null) {
            SnackbarUtils.showSnackbar(binding.contentCoordinator, resources.getString(StringRes.genericError), null, -1)
            return false
        }

        // Not short-circuited, so every empty required field gets its error shown in one pass.
        var isValid = true
        // For each required field it scans every child of the container to find the view carrying
        // the same key, so the work grows with fields times views.
        formFields.forEach { formField ->
            if (formField.optional == null || formField.optional == false) {
                for (x in 0 until fieldsContainer.childCount) {
                    val fieldView = fieldsContainer.getChildAt(x)
                    // The cast throws if a child's tag is missing or is not a DynamicFormInput, so
                    // every view in the container must carry its field as its tag.
                    val view = fieldView.tag as DynamicFormInput

                    if (view.key == formField.key) {
                        if (view.fieldType == "mobile_inputBox") {
                            val value = fieldView.findViewById<EditText>(
                                IdRes.phoneNumberInput
                            ).text.toString()
                            if (value.isEmpty()) {
                                val errorMsg = fieldView.findViewById<TextView>(IdRes.phoneNumberError)
                                errorMsg.text = resources.getString(StringRes.fieldRequired)
                                errorMsg.visibility = View.VISIBLE
                                isValid = false
                            }
                        } else if (view.fieldType == "inputBox") {
                            val value = fieldView.findViewById<EditText>(
                                IdRes.textInput
                            ).text.toString()
                            if (value.isEmpty()) {
                                val errorMsg = fieldView.findViewById<TextView>(IdRes.textInputError)
                                errorMsg.text = resources.getString(StringRes.fieldRequired)
                                errorMsg.visibility = View.VISIBLE
                                isValid = false
                            }
                        }
                    }
                }
            }
        }
        return isValid
    }

    private fun showCountryPicker(formView: View, formField: DynamicFormInput) {
        CountryPickerDialog(this).setListener(object : CountryPickerDialog.CountrySelectionListener {
            override fun onCountrySelected(countryJSON: JSONObject) {
                try {
                    val countryViewItem = CountryViewItem(countryJSON)
                    val countryCode = formView.findViewById<TextView>(IdRes.countryCodeText)
                    // Set before anything else so the next keystroke's watcher reads the new code.
                    countryCode.text = "+" + countryViewItem.phone
                    val countryIcon = formView.findViewById<ImageView>(IdRes.countryFlag)
                    Glide.with(this@ProjectBookingFormActivity)
                        .load(countryViewItem.img)
                        .into(countryIcon)

                    val phoneNo = formView.findViewById<EditText>(IdRes.phoneNumberInput)
                    // Stored at once, so a country change counts even if the number is not edited
                    // again. Here the picker's phone value is used as given, followed by the typed
                    // digits: phone "65" and input "91234567" store "6591234567".
                    formParams.put(formField.key, countryViewItem.phone + phoneNo.text.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancel() {}
        }).show()
    }

    private fun bindFieldValue(formView: View, formField: DynamicFormInput) {
        // optString returns an empty string for a missing key, so a field with no default starts
        // empty.
        val formValue = formParams.optString(formField.key)

        if (formValue != null) {
            if (formField.fieldType == "mobile_inputBox") {
                val countryIcon = formView.findViewById<ImageView>(IdRes.countryFlag)
                val countryCode = formView.findViewById<TextView>(IdRes.countryCodeText)
                val phoneNoEditText = formView.findViewById<EditText>(IdRes.phoneNumberInput)

                // The dialling code shown here comes from the signed-in user's mobile country, not
                // from the chosen country used for the field factory.
                val country = countryViewModel?.getCountry(
                    MApplication.getInstance()?.refreshUser()?.user?.mobileCountryCode
                )

                if (country != null) {
                    // Example: stored "6591234567" with phone "65" shows "+65" and puts "91234567"
                    // in the field; the watcher then stores "65" plus "91234567" again.
                    countryCode.text = "+" + country.phone

                    val imageWidth = resources.getDimensionPixelSize(DimenRes.countryFlagWidth)
                    val imageHeight = resources.getDimensionPixelSize(DimenRes.countryFlagHeight)
                    // The flag URL is built for the flag's pixel dimensions so the image is
                    // requested at the size it is drawn.
                    val imageUrl = AppHelper.buildImageUrl(
                        country.img,
                        imageWidth,
                        imageHeight
                    )

                    Glide.with(this)
                        .load(imageUrl)
                        .into(countryIcon)

                    // The dialling code is shown separately, so only the rest of the number goes in the field
                    phoneNoEditText.setText(formValue.removePrefix(country.phone))
                    // Returning skips the removal below, so the key keeps the value the watcher
                    // has just written.
                    return
                }
                // Without a matching country the number cannot be split, so the key is removed and
                // the field stays empty until the user types.
                formParams.put(formField.key, null)
            } else if (formField.fieldType == "inputBox") {
                val valueEditText = formView.findViewById<EditText>(IdRes.textInput)
                // This setText also fires the inputBox watcher, which stores the same text again
                // and hides the error if the text is not empty.
                valueEditText.setText(formValue)
            }
        }
    }

    private fun submitForm(project: ESProject?) {
        if (formType != null) {
            DebugLog.logError(TAG, "submitForm booking form $formParams")
            // Each call returns a new LiveData observed with this activity, so its results arrive
            // in onChanged for as long as the activity lives.
            bookingFormViewModel!!.submitBookingForm(formType!!, formParams)
                .observe(this, this)
        } else {
            SnackbarUtils.showSnackbar(binding.contentCoordinator, getString(StringRes.genericError), null, -1)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button behaves like back instead of navigating to a parent screen.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun putDefaultValue(formParams: JSONObject, formField: DynamicFormInput) {
        // A "dynamic" field takes its value from the signed-in user or the project, according to
        // source. Any other valueType uses the static value from the configuration.
        if (formField.valueType == "dynamic") {
            if (formField.source == "user_firstname") {
                formParams.put(
                    formField.key,
                    MApplication.getInstance()?.refreshUser()?.user?.firstName
                )
            } else if (formField.source == "user_mobile") {
                formParams.put(
                    formField.key,
                    MApplication.getInstance()?.refreshUser()?.user?.mobile
                )
            } else if (formField.source == "user_email") {
                formParams.put(
                    formField.key,
                    MApplication.getInstance()?.refreshUser()?.user?.email
                )
            } else if (formField.source == "project_url") {
                // Stores the project's uid only when both project and uid exist; otherwise the key
                // keeps any earlier value.
                project?.let { p ->
                    p.uid?.let {
                        formParams.put(formField.key, it)
                    }
                }
            }
        } else {
            // A null static value leaves formParams unchanged for this key.
            formField.value?.let {
                formParams.put(formField.key, it)
            }
        }
    }
}
