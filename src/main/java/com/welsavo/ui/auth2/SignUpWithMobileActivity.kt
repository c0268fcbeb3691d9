/*
 * Runs a sign-up screen that collects five text fields plus a country, checks them locally and
 * sends them to AuthClient. onCreate builds the binding, the CountryViewModel and the loading
 * dialog. setupViews then fills the country row from the view model and wires the picker, the
 * toolbar, the collapsing app bar and the submit button. Submitting goes through validateForm,
 * which either marks the bad fields in one snackbar or builds SignUpParams for signUp. On success,
 * the token, the country fields and the parameters go to VerifyMobileNumberActivity. The three
 * country fields are shared state, written by setupViews and the picker and read on submit.
 */
package com.welsavo.ui.auth2

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api2.AuthClient
import app.ColorRes
import app.resources.DimenRes
import app.resources.AppBase as MApplication
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import com.google.android.material.appbar.AppBarLayout
import com.welsavo.models.responses.SignUpResponse
import com.welsavo.models.retrofit.params.SignUpParams
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.ui.AuthActivity
import androidx.core.content.ContextCompat
import app.binding.AbstractFormBinding
import app.pin.CountryPickerDialog
import app.pin.LoadingDialog
import com.bumptech.glide.Glide
import org.json.JSONObject
import java.lang.ref.WeakReference
import util2.AppHelper
import util2.SnackbarUtils
import util2.isValidEmail
import util2.prependNewline

class SignUpWithMobileActivity : AuthActivity() {

    /**
     * Assigned in onCreate before setupViews runs; every view access in the class goes through it.
     */
    private lateinit var binding: AbstractFormBinding
    /**
     * Created once in onCreate; signUp shows it and both callback branches close it through
     * dismissDelayed.
     */
    private var progressDialog: LoadingDialog? = null
    lateinit var countryViewModel: CountryViewModel
    val logTag = "SignUpWithMobileActivity"


    /**
     * Country state shared by setupViews, the picker and the submit path; while code or phone is
     * still null, validateForm opens the picker instead of sending.
     */
    private var countryCode: String? = null
    private var countryPhone: String? = null
    private var countryImg: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this@SignUpWithMobileActivity, ResourceIdsPrimary.activity_sign_up_with_mobile)
        binding.lifecycleOwner = this@SignUpWithMobileActivity

        // The provider asks the factory only when it holds no CountryViewModel for this activity,
        // so a recreated activity reuses the existing instance; the cast to T is unchecked.
        countryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CountryViewModel(applicationContext as MApplication) as T
            }
        }).get(CountryViewModel::class.java)

        progressDialog = LoadingDialog(this@SignUpWithMobileActivity)

        setupViews()
    }

    private fun setupViews() {
        // Reads the chosen country three times; if getChosenCountryObj returns null, all three
        // fields stay null.
        countryCode = countryViewModel.getChosenCountryObj()?.code
        countryImg = countryViewModel.getChosenCountryObj()?.img
        countryPhone = countryViewModel.getChosenCountryObj()?.phone

        Glide.with(this@SignUpWithMobileActivity)
            .load(countryImg)
            .into(binding.countryCodeInput.iconView)
        // Shows the dialling prefix with a leading plus, so a phone value of 44 displays as +44.
        binding.countryCodeInput.valueText.setText("+" + countryPhone)
        binding.countryCodeInput.root.setOnClickListener {
            showCountryPicker(it)
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var lastOffset = -1

            // The code negates the ratio of appBarLayout.y to totalScrollRange and scales it by
            // 255: a y of -150 with a range of 300 gives 255 * 0.5 = 127, a half-opaque white
            // toolbar.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                // Fade the toolbar background in as the app bar collapses
                val alpha: Int =
                    (255 * (appBarLayout.y.toFloat() / appBarLayout.totalScrollRange) * -1)
                        .toInt()
                binding.toolbar?.setBackgroundColor(Color.argb(alpha, 255, 255, 255))

                // 250 of 255 is about 98% of the scroll range, so the title stays hidden until the
                // bar is almost fully collapsed.
                if (alpha >= 250) {
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.titleText.visibility = View.GONE
                }

            }
        })
        binding.submitButton.setOnClickListener {
            onSubmitClicked(it)
        }
    }

    /**
     * Reached from a click on the country row and from validateForm when no country is set; each
     * call opens a new dialog.
     */
    fun showCountryPicker(view: View) {
        CountryPickerDialog(this@SignUpWithMobileActivity)
            .setListener(object : CountryPickerDialog.CountrySelectionListener {
                override fun onCountrySelected(countryJSON: JSONObject) {
                    // Phone, code and prefix text change before getString("img"), which throws if
                    // that key is absent. In that case the catch only logs it, so the new prefix
                    // stays next to the old flag.
                    try {
                        countryPhone = countryJSON.optString("phone")
                        countryCode = countryJSON.optString("code")

                        binding.countryCodeInput.valueText.setText("+" + countryPhone)

                        // The flag URL is sized from the country_flag dimensions in pixels for the
                        // current screen density.
                        val imgUrl = AppHelper.buildImageUrl(
                            countryJSON.getString("img"),
                            resources.getDimensionPixelSize(DimenRes.country_flag_width),
                            resources.getDimensionPixelSize(DimenRes.country_flag_height)
                        )
                        Glide
                            .with(this@SignUpWithMobileActivity)
                            .load(imgUrl)
                            .into(binding.countryCodeInput.iconView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onCancel() {}
            })
            .show()
    }

    fun onBackClicked(view: View) {
        onBackPressed()
    }

    fun onSubmitClicked(view: View) {
        validateForm()
    }

    /**
     * The first condition ORs every check so that the valid path is decided in one test. The
     * branches below repeat the checks one by one, so that each failing field is marked and adds
     * its own line to a single message.
     */
    private fun validateForm() {
        if (binding.emailInput.text.isNullOrEmpty() ||
            binding.passwordInput.text.isNullOrEmpty() ||
            binding.phoneInput.text.isNullOrEmpty() || !binding.phoneInput.text
                .toString().isValidEmail() ||
            binding.nameInput.text.isNullOrEmpty() ||
            binding.inputEdit.text.isNullOrEmpty() ||
            binding.inputEdit.text.toString().length < 8
        ) {

            // Resets all markers first, so fields fixed since the last attempt lose their error
            // look.
            clearErrors()
            var msg = ""

            if (binding.emailInput.text.isNullOrEmpty()) {
                binding.emailLayout.backgroundTintList = ContextCompat.getColorStateList(
                    this, ColorRes.error
                )
                msg += getString(StringRes.gen_required_error_fname)
                    .prependNewline(msg)
            }

            if (binding.passwordInput.text.isNullOrEmpty()) {
                binding.passwordLayout.backgroundTintList = ContextCompat.getColorStateList(
                    this, ColorRes.error
                )
                msg += getString(StringRes.gen_required_error_lname)
                    .prependNewline(msg)
            }

            // The two failures here exclude each other: empty text reports only the required
            // message, and isValidEmail runs only on non-empty text.
            if (binding.phoneInput.text.isNullOrEmpty()) {
                binding.phoneLayout.backgroundTintList = ContextCompat.getColorStateList(
                    this, ColorRes.error
                )
                msg += getString(StringRes.gen_required_error_email)
                    .prependNewline(msg)
            } else if (!binding.phoneInput.text.toString().isValidEmail()) {
                binding.phoneLayout.backgroundTintList = ContextCompat.getColorStateList(
                    this, ColorRes.error
                )
                msg += getString(StringRes.gen_error_email_invalid)
                    .prependNewline(msg)
            }

            if (binding.nameInput.text.isNullOrEmpty()) {
                binding.nameLayout.backgroundTintList = ContextCompat.getColorStateList(
                    this, ColorRes.error
                )
                msg += getString(StringRes.gen_required_error_mobile_no)
                    .prependNewline(msg)
            }

            // This field uses the layout's error state instead of a tint; an error of a single
            // space turns the error styling on while the wording goes into the snackbar.
            if (binding.inputEdit.text.isNullOrEmpty()) {
                binding.inputLayout.isErrorEnabled = true
                binding.inputLayout.error = " "
                msg += getString(StringRes.gen_required_error_pword)
                    .prependNewline(msg)
            } else if (binding.inputEdit.text.toString().length < 8) {
                binding.inputLayout.isErrorEnabled = true
                binding.inputLayout.error = " "
                msg += getString(StringRes.gen_error_pword_min_8_char)
                    .prependNewline(msg)
            }

            // All collected lines go out in one snackbar.
            if (msg.isNotBlank()) {
                SnackbarUtils.showSnackbar(
                    binding.root,
                    msg,
                    null,
                    0
                )
            }

        } else {
            // A country must be chosen before the form can be sent.
            if (countryCode == null || countryPhone == null) {
                showCountryPicker(binding.countryCodeInput.root)
                return
            }
            // The number sent is the dialling prefix joined directly to nameInput's text with no
            // plus: 44 and 7700900123 give 447700900123. The remaining arguments follow the
            // positional order of SignUpParams.
            val signUpParams = SignUpParams(
                countryCode.toString(),
                countryPhone + binding.nameInput.text,
                binding.inputEdit.text.toString(),
                binding.phoneInput.text.toString(),
                binding.emailInput.text.toString(),
                binding.passwordInput.text.toString()
            )

            signUp(signUpParams)
        }
    }

    private fun signUp(signUpParams: SignUpParams) {
        // The dialog is shown before the request, and each callback dismisses it before acting on
        // the result.
        progressDialog?.show()

        AuthClient.getOrCreate()?.signUp(WeakReference(this@SignUpWithMobileActivity),
            countryCode.toString(),
            signUpParams,
            object : AuthClient.SignUpCallback {
                override fun onSuccess(response: SignUpResponse?) {
                    progressDialog?.dismissDelayed()
                    // A null response or missing _data turns into the text "null" through toString
                    // before it is passed on as the token.
                    navigateToVerify(
                        response?._data?.token.toString(),
                        signUpParams
                    )
                }

                override fun onError(response: SignUpResponse?) {
                    progressDialog?.dismissDelayed()
                    // Fills error_code_message with the status code and the server message taken
                    // from the response.
                    SnackbarUtils.showSnackbar(binding.root, getString(
                        StringRes.error_code_message,
                        response?.get_statusCode().toString(),
                        response?.get_message()
                    ), null, -1)
                }
            }
        )

    }

    /**
     * Undoes every marker validateForm can set: the four tinted layouts return to the normal
     * colour and the error state of inputLayout is switched off.
     */
    private fun clearErrors() {
        binding.emailLayout.backgroundTintList = ContextCompat.getColorStateList(
            this,
            ColorRes.normal
        )
        binding.passwordLayout.backgroundTintList = ContextCompat.getColorStateList(
            this, ColorRes.normal
        )
        binding.phoneLayout.backgroundTintList = ContextCompat.getColorStateList(
            this,
            ColorRes.normal
        )
        binding.nameLayout.backgroundTintList = ContextCompat.getColorStateList(
            this, ColorRes.normal
        )
        binding.inputLayout.isErrorEnabled = false
    }

    private fun navigateToVerify(otpToken: String, signUpParams: SignUpParams) {
        val intent = Intent(this@SignUpWithMobileActivity, VerifyMobileNumberActivity::class.java)
        intent.putExtra("intent_xtra_otp_token", otpToken)
        // The mobile number goes without the prefix, next to countryPhone and the full
        // SignUpParams, which putExtra accepts only as a Serializable or Parcelable.
        intent.putExtra("intent_xtra_mobile_no", binding.nameInput.text.toString())
        intent.putExtra("intent_xtra_country_code", countryCode)
        intent.putExtra("intent_xtra_country_phone", countryPhone)
        intent.putExtra("intent_xtra_sign_up_params", signUpParams)
        startActivity(intent)
        // Finishing removes this form from the back stack, so going back from verification does
        // not return to it.
        finish()
    }
}
