/*
 * Runs a sign-in screen that takes a country dialling prefix, a mobile number and a password, and
 * reports success to the activity that started it. onCreate inflates the binding, builds the
 * CountryViewModel and the loading dialog, then calls initUI, which reads those fields, so that
 * order must hold. initUI seeds the country fields from the stored choice, wires the listeners and
 * starts collecting AuthViewModel's login state. onLoginClicked validates the form and starts the
 * request, while the outcome (dismissing the dialog, finishing or showing an error) is handled
 * only by that state collector.
 */
package com.welsavo.ui.auth2

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.retrofit.params.LoginMobileParams
import com.welsavo.models.viewmodel.CountryViewModel
import app.auth.AuthViewModel
import app.binding.FormBaseBinding
import app.pin.CountryPickerDialog
import app.pin.LoadingDialog
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util2.AppHelper
import util2.DebugLog
import util2.SnackbarUtils
import util2.prependNewline

class NewMobileLoginActivity : AppCompatActivity() {

    private val TAG = "NewMobileLoginActivity"

    private lateinit var binding: FormBaseBinding

    private var progressDialog: LoadingDialog? = null
    private lateinit var countryViewModel: CountryViewModel

    /**
     * The country fields are set by initUI from the chosen country and later by the picker. They
     * stay null until one of those sets them, and onLoginClicked checks for that before building a
     * request.
     */
    var countryPhone: String? = null
    var countryImage: String? = null
    var countryCode: String? = null

    private val authViewModel: AuthViewModel by viewModel()

    private fun initUI() {
        countryViewModel.getChosenCountryObj()?.let {
            countryCode = it.code
            countryImage = it.img
            countryPhone = it.phone
        }

        Glide.with(this)
            .load(countryImage)
            .into(binding.countryCodeInput.iconView)

        binding.countryCodeInput.valueText.text = "+" + countryPhone

        // country picker
        binding.countryCodeInput.root.setOnClickListener {
            onCountryPickerClicked()
        }


        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var lastOffset = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // fade the toolbar in as the app bar collapses
                val offset = (255 * (appBarLayout.y / appBarLayout.totalScrollRange) * -1).toInt()

                // The alpha is the collapsed fraction scaled to 255, since y goes negative as the
                // bar scrolls up. For example, with totalScrollRange 400 and y -200, 255 × (-0.5)
                // × -1 gives 127, a half-opaque white toolbar.
                binding.toolbar.setBackgroundColor(Color.argb(offset, 255, 255, 255))

                // The action text appears only near full collapse. With range 400 that needs y ≤
                // about -393, so that 255 × 0.98 ≥ 250.
                if (offset >= 250) {
                    binding.actionText.visibility = View.VISIBLE
                } else {
                    binding.actionText.visibility = View.GONE
                }
            }
        })

        binding.headerText.setOnClickListener {
            startActivity(
                Intent(
                    this@NewMobileLoginActivity,
                    NewForgotPasswordActivity::class.java
                )
            )
        }

        binding.submitButton.setOnClickListener { onLoginClicked() }

        // listen to login state events
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
            // States other than the two handled below are ignored.
            authViewModel.state
                .collect { event ->
                    if (event is AuthViewModel.LoginState.LoginSuccess) {
                        DebugLog.logDebug(TAG, "is AuthViewModel2.Event.LoginSuccess -- $event")

                        // Both outcomes dismiss the dialog that onLoginClicked showed.
                        progressDialog?.dismissDelayed()

                        // signal login success to the calling activity
                        setResult(RESULT_OK)

                        // setResult comes before finish so the caller receives RESULT_OK when this
                        // activity closes.
                        finish()
                    } else if (event is AuthViewModel.LoginState.ShowErrorMessage) {
                        progressDialog?.dismissDelayed()

                        // If the error has no localized message, the generic error string is used.
                        SnackbarUtils.showSnackbar(
                            binding.root,
                            event.error.localizedMessage ?: getString(R.string.gen_error_message),
                            null,
                            0
                        )
                    }
                }
        }
    }

    private fun onCountryPickerClicked() {
        val countryPickerDialog = CountryPickerDialog(this)
        countryPickerDialog.setListener(object : CountryPickerDialog.CountrySelectionListener {
            override fun onCountrySelected(countryJSON: JSONObject) {
                try {
                    // optString returns an empty string for a missing key, so these fields become
                    // "" rather than null. The null check in onLoginClicked then passes.
                    countryPhone = countryJSON.optString("phone")
                    countryCode = countryJSON.optString("code")
                    binding.countryCodeInput.valueText.text = "+" + countryPhone

                    // getString throws when "img" is absent. By then phone, code and the label are
                    // already updated, so only the flag image keeps its old value.
                    val countryImg = AppHelper.buildImageUrl(countryJSON.getString("img"), resources.getDimensionPixelSize(
                        R.dimen.country_flag_width), resources.getDimensionPixelSize(
                        R.dimen.country_flag_height))
                    Glide.with(this@NewMobileLoginActivity)
                        .load(countryImg)
                        .into(binding.countryCodeInput.iconView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Cancelling keeps whatever country was chosen before.
            override fun onCancel() {}
        }).show()
    }

    private fun onLoginClicked() {

        var errorMessage = ""

        // emailInput holds the password here. Both fields only need to be non-empty, and
        // whitespace-only text is accepted.
        if (!binding.phoneInput.text.isNullOrEmpty()
            && !binding.emailInput.text.isNullOrEmpty()
        ) {
            // if all fields are valid

            //-- login params
            if (countryCode == null || countryPhone == null) {
                // Without a country, the picker opens and no request is sent. The user must press
                // submit again after choosing one.
                onCountryPickerClicked()
                return
            }
            val countryCodeClean = countryCode.toString()
            // The prefix and number are joined directly. For example, "63" and "9171234567" give
            // "639171234567", with no plus sign or separator.
            val mobileNo = countryPhone + binding.phoneInput.text
            val password =  binding.emailInput.text.toString()

            progressDialog?.show()

            // The flow's values are only logged. Success and failure reach the UI through
            // authViewModel.state, collected in initUI.
            lifecycle.coroutineScope.launch {
                authViewModel.loginMobile(
                    LoginMobileParams(
                        countryCodeClean,
                        mobileNo,
                        password
                    )
                )
                    .collect { res ->
                        DebugLog.logDebug(TAG, "authViewModel.loginMobile().collect() -- " + res?.data)
                    }
            }
        } else {
            // reset all errors first
            clearMobileError()

            if (binding.phoneInput.text.isNullOrEmpty()) {
                binding.phoneContainer.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.input_error_tint)

                // Messages for each empty field are gathered into one string, so both being empty
                // produces one combined snackbar.
                errorMessage += getString(R.string.gen_required_error_mobile_no).prependNewline(errorMessage)
            }
            if (binding.emailInput.text.isNullOrEmpty()) {
                binding.emailLayout.isErrorEnabled = true
                // A blank error turns on the layout's error styling without inline text, because
                // the wording goes to the snackbar.
                binding.emailLayout.error = " "
                errorMessage += getString(R.string.gen_required_error_pword).prependNewline(errorMessage)
            }
        }

        // display error message via snackbar
        if (errorMessage.isNotBlank()) {
            // errorMessage stays empty on the request path, so a snackbar shows only after failed
            // validation.
            SnackbarUtils.showSnackbar(binding.root, errorMessage, null, 0)
        }
    }

    // form field helper
    private fun clearMobileError() {
        // Called before the checks so that a field the user has since filled loses its error
        // styling.
        binding.phoneContainer.backgroundTintList = ContextCompat.getColorStateList(this, R.color.input_default_tint)
        binding.emailLayout.isErrorEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_mobile_login)
        // Setting the lifecycle owner lets the binding observe lifecycle-aware data.
        binding.lifecycleOwner = this@NewMobileLoginActivity

        // CountryViewModel for the chosen country
        countryViewModel = ViewModelProvider(this, object: ViewModelProvider.Factory {
            // The factory ignores modelClass and always returns a CountryViewModel. It needs
            // applicationContext to be AppBase, or the cast throws. ViewModelProvider keeps an
            // existing instance across recreation, so this runs only when none exists.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val application = applicationContext as MApplication
                @Suppress("UNCHECKED_CAST")
                return CountryViewModel(application) as T
            }
        }).get(CountryViewModel::class.java)

        // The dialog must exist before initUI and onLoginClicked use it; otherwise the safe calls
        // would quietly skip showing and dismissing it.
        progressDialog = LoadingDialog(this)

        // initUI() defines behavior and interaction
        initUI()
    }
}
