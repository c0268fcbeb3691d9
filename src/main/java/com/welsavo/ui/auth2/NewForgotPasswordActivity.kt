/*
 * Runs a forgot-password screen where the user picks a country, types a phone number and an email,
 * and submits them. onCreate builds the binding, the CountryViewModel and a LoadingDialog, then
 * setupViews seeds the country fields and wires the listeners. A submit goes through
 * validateInput, which either flags bad fields in one snackbar or calls requestForgotPassword.
 * That sends the details through AuthClient, and its callbacks dismiss the dialog and report the
 * status. countryCode and phoneNumber are shared state: setupViews or the picker sets them, and
 * validateInput and the request read them.
 */
package com.welsavo.ui.auth2

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api2.AuthClient
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.responses.ForgetPwordResponse
import com.welsavo.models.retrofit.params.ForgetPasswordParams
import com.welsavo.models.viewmodel.CountryViewModel
import app.binding.DetailBaseBinding
import app.pin.CountryPickerDialog
import app.pin.LoadingDialog
import com.bumptech.glide.Glide
import org.json.JSONObject
import java.lang.ref.WeakReference
import util2.AppHelper
import util2.SnackbarUtils
import util2.isValidEmail
import util2.prependNewline

class NewForgotPasswordActivity : AppCompatActivity() {
    private val tag = "NewForgotPasswordActivity"

    /**
     * Holds the chosen country's dial prefix, not the typed number; the request puts it in front
     * of the phoneEditText text.
     */
    private var phoneNumber: String? = null
    private var countryImageUrl: String? = null

    private lateinit var countryViewModel: CountryViewModel

    /**
     * Stays null until onCreate, so every ?. call made before then does nothing.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * Assigned in onCreate before setupViews runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DetailBaseBinding
    private fun setupViews() {

        // With no chosen country all three values stay null and the field shows "+null", since
        // Kotlin string concatenation prints null that way; validateInput then opens the picker
        // instead of sending.
        countryCode = countryViewModel.getChosenCountryObj()?.code
        countryImageUrl = countryViewModel.getChosenCountryObj()?.img
        phoneNumber = countryViewModel.getChosenCountryObj()?.phone

        // The initial flag loads the img value as given, while the picker builds a sized URL
        // through AppHelper.buildImageUrl.
        Glide.with(this).load(countryImageUrl)
            .into(binding.countryCodeInput.iconView)
        binding.countryCodeInput.valueText.setText("+" + phoneNumber)
        binding.countryCodeInput.root.setOnClickListener { openCountryPicker(it) }
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var lastOffset: Int = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Fade the toolbar background in as the app bar collapses
                val alpha = (255 * (appBarLayout.y / appBarLayout.totalScrollRange) * -1).toInt()
                binding.toolbar?.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                // The footer shows only within the last few alpha steps, which is near full
                // collapse.
                if (alpha >= 250) {
                    binding.footerView.visibility = View.VISIBLE
                } else {
                    binding.footerView.visibility = View.GONE
                }
            }
        })

        binding.actionButton.setOnClickListener { onSubmitClick(it) }
    }

    private fun openCountryPicker(view: View) {

        val customListener =
            object : CountryPickerDialog.CountrySelectionListener {
                override fun onCountrySelected(countryJSON: JSONObject) {
                    try {
                        // optString returns an empty string for a missing key, so phoneNumber and
                        // countryCode become "" rather than null and pass the null check in
                        // validateInput.
                        phoneNumber = countryJSON.optString("phone")
                        countryCode = countryJSON.optString("code")
                        binding.countryCodeInput.valueText.setText("+" + phoneNumber)
                        // getString throws if "img" is missing; by then phone, code and the text
                        // are already updated, and the catch keeps only those changes.
                        val countryUrl =
                            AppHelper.buildImageUrl(
                                countryJSON.getString("img"),
                                resources.getDimensionPixelSize(R.dimen.country_flag_width),
                                resources.getDimensionPixelSize(R.dimen.country_flag_height)
                            )
                        Glide.with(this@NewForgotPasswordActivity).load(countryUrl)
                            .into(binding.countryCodeInput.iconView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Cancelling keeps the previous selection.
                override fun onCancel() {

                }
            }
        // A new dialog is built on each click, with this listener attached before it is shown.
        CountryPickerDialog(this).setListener(customListener).show()

    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSubmitClick(view: View) {
        validateInput()
    }


private fun validateInput() {
    // The request is sent only when both fields are filled and the codeEditText text passes
    // isValidEmail. Otherwise each failing field is tinted and described.
    if (!binding.phoneEditText.text.isNullOrEmpty() && !binding.codeEditText.text.isNullOrEmpty()
        && binding.codeEditText.text.toString().isValidEmail()
    ) {
        // A country must be chosen before the request can be sent.
        if (countryCode == null || phoneNumber == null) {
            // No request is sent here, so the user must press submit again after picking a
            // country.
            openCountryPicker(binding.countryCodeInput.root)
            return
        }
        progressDialog?.show()
        requestForgotPassword()
        return
    }
    // Resets both tints first so a field fixed since the last attempt loses its red tint.
    clearErrorTints()
    // Every error message builds up in s so that one snackbar reports them all.
    var s = ""
    if (binding.phoneEditText.text.isNullOrEmpty()) {
        // Phone errors tint actionsLayout and email errors tint contentLayout; clearErrorTints
        // resets the same two.
        binding.actionsLayout.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.input_error)
        s += getString(R.string.gen_required_error_mobile_no).prependNewline(s)
    }
    if (binding.codeEditText.text.isNullOrEmpty()) {
        binding.contentLayout.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.input_error)
        s += getString(R.string.gen_required_error_email).prependNewline(s)
    } else if (!binding.codeEditText.text.toString().isValidEmail()) {
        binding.contentLayout.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.input_error)
        s += getString(R.string.gen_error_email_invalid).prependNewline(s)
    }
    // Shows nothing when no message was added.
    if (s.isNotBlank()) {
        SnackbarUtils.showSnackbar(binding.root, s, null, 0)
    }
}
    private fun clearErrorTints() {
        binding.apply {
            actionsLayout.backgroundTintList =
                ContextCompat.getColorStateList(this@NewForgotPasswordActivity, R.color.input_border)
        }

        binding.contentLayout.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.input_border)
    }


    /**
     * Starts as null when the activity is constructed, before onCreate, so the null check in
     * validateInput sees null until a country is set.
     */
    private var countryCode: String? = null
private fun requestForgotPassword() {
    progressDialog?.show()
    // When getOrCreate gives null, no request is made.
    val client: AuthClient? = AuthClient.getOrCreate()

    if (client != null) {
        // The number sent is the dial prefix followed by the phoneEditText text, e.g. "65" and
        // "91234567" give "6591234567". validateInput sends nothing until a country is chosen.
        client?.forgetPassword(
            WeakReference<Context?>(this),
            ForgetPasswordParams(
                countryCode.toString(),
                "$phoneNumber${binding.phoneEditText.text}",
                binding.codeEditText.text.toString()
            ),
            object : AuthClient.ForgetPasswordCallback {
                // Every response shows a snackbar and the screen stays open. The codes -336 and
                // -337 each map to their own string, -348 adds a list built from the response's
                // methods, and any other code shows the raw code and message. A null response
                // falls to else, which prints "null" for both.
                override fun onSuccess(response: ForgetPwordResponse?) {
                    // Dismissed before the snackbar appears, on both callbacks.
                    progressDialog?.dismissDelayed()
                    when (response?.get_statusCode()) {
                        -336 -> {
                            SnackbarUtils.showSnackbar(
                                binding.root,
                                getString(
                                    R.string.forgot_password_error_format,
                                    response.get_statusCode().toString(),
                                    getString(R.string.forgot_password_error_336)
                                ),
                                null,
                                0
                            )
                        }
                        -337 -> {
                            SnackbarUtils.showSnackbar(
                                binding.root,
                                getString(
                                    R.string.forgot_password_error_format,
                                    response.get_statusCode().toString(),
                                    getString(R.string.forgot_password_error_337)
                                ),
                                null,
                                0
                            )
                        }
                        -348 -> {
                            // SnackbarUtils.formatList gets the methods list, which is null when
                            // _data is null.
                            SnackbarUtils.showSnackbar(
                                binding.root,
                                getString(
                                    R.string.forgot_password_error_format,
                                    response.get_statusCode().toString(),
                                    getString(
                                        R.string.forgot_password_error_348,
                                        SnackbarUtils.formatList(response._data?.methods)
                                    )
                                ),
                                null,
                                0
                            )
                        }
                        else -> {
                            SnackbarUtils.showSnackbar(
                                binding.root,
                                getString(
                                    R.string.forgot_password_error_format,
                                    response?.get_statusCode().toString(),
                                    response?.get_message().toString()
                                ),
                                null,
                                0
                            )
                        }
                    }
                }

                // The error path shows the status code and server message and keeps the screen
                // open so the user can try again.
                override fun onError(response: ForgetPwordResponse?) {
                    progressDialog?.dismissDelayed()
                    SnackbarUtils.showSnackbar(
                        binding.root,
                        getString(
                            R.string.forgot_password_error_format,
                            response?.get_statusCode().toString(),
                            response?.get_message().toString()
                        ),
                        null,
                        0
                    )
                }

            })
    }
}

    /**
     * Order matters: setupViews reads binding and countryViewModel, so both must be set before it
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password)
        // Makes the activity the lifecycle owner so LiveData expressions in the layout can update.
        binding.lifecycleOwner = this


        countryViewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The cast fails with ClassCastException if the application is not an AppBase;
                    // the cast to T is unchecked.
                    return CountryViewModel(applicationContext as MApplication) as T
                }
            })[CountryViewModel::class.java]

        progressDialog = LoadingDialog(this)

        setupViews()
    }


}
