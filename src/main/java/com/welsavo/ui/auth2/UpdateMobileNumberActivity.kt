/*
 * Lets the user enter a new mobile number with a country dial prefix, sends it to the auth server
 * and hands off to a verification screen. onCreate builds the binding and CountryViewModel, then
 * setupViews seeds the country fields from the view model and wires the picker, collapsing toolbar
 * and submit button. The picker overwrites those same fields, and requestMobileUpdate reads them
 * when it builds the request. A server status of 1 opens verification at once, and -335 asks for
 * confirmation first. A RESULT_OK returned under 1100 is passed to this screen's caller, and the
 * screen closes.
 */
package com.welsavo.ui.auth2

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.CollapsingScreenBinding
import app.resources.AppBase
import app.resources.ColorRes
import app.resources.LayoutRes
import api2.AuthClient
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.welsavo.models.responses.AuthResponse
import com.welsavo.models.retrofit.params.AuthUpdateMobileParams
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.ui.AuthActivity
import androidx.core.content.ContextCompat
import app.pin.CountryPickerDialog
import app.pin.LoadingDialog
import com.bumptech.glide.Glide
import com.welsavo.R
import dialog.MessageDialog
import java.lang.ref.WeakReference
import org.json.JSONObject
import util2.AppHelper
import util2.SnackbarUtils
import util2.prependNewline

class UpdateMobileNumberActivity : AuthActivity() {

    private val tag = "UpdateMobileNumberActiv"
    lateinit var binding : CollapsingScreenBinding
    private var loadingDialog : LoadingDialog? = null
    private lateinit var countryViewModel : CountryViewModel

    /**
     * Selected-country state shared by setupViews, the picker callback and requestMobileUpdate.
     * phone is the dial prefix, shown after a plus sign and joined to the typed digits on submit;
     * for example, prefix "44" and input "7700" are sent as "447700".
     */
    private var countryCode:String? = null
    private var countryImg : String? = null
    private var phone : String? = null

    private fun setupViews() {

        // If the view model has no chosen country, all three fields stay null.
        countryCode = countryViewModel.getChosenCountryObj()?.code
        countryImg = countryViewModel.getChosenCountryObj()?.img
        phone = countryViewModel.getChosenCountryObj()?.phone

        Glide.with(this).load(countryImg).into(binding.includedLayout.iconView)
        binding.includedLayout.valueText.setText("+${phone}")
        binding.includedLayout.root.setOnClickListener {
            CountryPickerDialog (this).setListener (object :
                    CountryPickerDialog.CountrySelectionListener {
                override fun onCancel(){
                }
                override fun onCountrySelected(country: JSONObject) {
                    try {
                        // optString yields an empty string for a missing key. getString below
                        // throws instead, so a country without "img" still updates the prefix and
                        // code, but the catch leaves the old flag in place.
                        phone = country.optString("phone")
                        countryCode = country.optString("code")

                        binding.includedLayout.valueText.setText("+${phone}")

                        val img = AppHelper.buildImageUrl(
                            country.getString("img"),
                            resources.getDimensionPixelSize(app.resources.DimenRes.country_flag_width),
                            resources.getDimensionPixelSize(app.resources.DimenRes.country_flag_height)
                        )
                        Glide.with(this@UpdateMobileNumberActivity).load(img).into(binding.includedLayout.iconView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }).show()
        }

        binding.toolbar.setNavigationOnClickListener{ onBackPressed() }

        // Fades the toolbar in and shows the footer text as the app bar collapses
        binding.appBar.addOnOffsetChangedListener(object:AppBarLayout.OnOffsetChangedListener {
            private var lastOffset = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // y is a float, so the division is fractional, and y runs from 0 down to minus the
                // scroll range. For example, y of -300 with a range of 400 gives 0.75 times 255,
                // truncated to 191; fully collapsed gives 255.
                val alpha = (255 * (appBarLayout.y/appBarLayout.totalScrollRange) * -1).toInt()

                binding.toolbar?.setBackgroundColor(Color.argb(alpha,255,255,255))

                // 250 is about 98% of 255, so the footer appears only near full collapse.
                if(alpha >= 250){
                    binding.footerText.visibility = View.VISIBLE
                }else{
                    binding.footerText.visibility = View.GONE
                }
            }
        })

        binding.actionButton.setOnClickListener{ validateAndSubmit() }
    }

    private fun resetInputTint () {
        binding.bottomLayout.backgroundTintList = ContextCompat.getColorStateList(this, ColorRes.input_line_default)
    }

    private fun validateAndSubmit() {
        var error = ""

        // Empty input turns the underline to the error colour and shows the required-number
        // message, and nothing is sent. Any non-empty input shows the loading dialog and goes
        // straight to the request.
        if ( binding.searchInput.text.isNullOrEmpty()) {
            resetInputTint ()
            if (binding.searchInput.text.isNullOrEmpty() ) {
                binding.bottomLayout.backgroundTintList = ContextCompat.getColorStateList(this, ColorRes.input_line_error)
                error += this.getString(app.resources.StringRes.gen_required_error_mobile_no).prependNewline("")
            }
            if (error.isNotBlank()) {
                SnackbarUtils.showSnackbar(binding.root, error, null, Snackbar.LENGTH_LONG)
                return
            }
        } else {
            loadingDialog?.show()
            requestMobileUpdate ()
        }
    }

    private fun requestMobileUpdate () {
        // Sends the token, country code and uid, plus params holding the country code and the
        // joined prefix and digits. The activity is passed through a WeakReference.
        AuthClient.getOrCreate()?.let { client ->
            client.updateMobile (WeakReference(this),
                AppBase.getInstance()?.getToken(), countryCode.toString(),
                AppBase.getInstance()?.getUid().toString(), AuthUpdateMobileParams(countryCode.toString(), phone+binding.searchInput.text), object :
                AuthClient.UpdateMobileCallback {
                override fun onSuccess(response: AuthResponse?) {
                    loadingDialog?.dismissDelayed()
                    // Both branches pass the server's OTP token from _data, the digits as typed,
                    // and the prefix and code. Any other status, including a null response,
                    // appears as "status:message".
                    when( response?._statusCode){
                        1-> {
                                openVerifyMobile(response._data?.token.toString() , binding.searchInput.text.toString(), phone, countryCode)
                        }
                        -335-> {
                            showConfirmDialog(response._data?.token.toString() , binding.searchInput.text.toString(), phone, countryCode)
                        }
                        else-> SnackbarUtils.showSnackbar(binding.root, "${response?._statusCode}:${response?._message}",null, Snackbar.LENGTH_LONG)
                    }
                }

                override fun onError(response: AuthResponse?) {
                    loadingDialog?.dismissDelayed()
                    // A non-1 error status is shown as "status:message"; an error carrying status
                    // 1 only closes the loading dialog.
                    if(response!!._statusCode != 1) SnackbarUtils.showSnackbar(binding.root, "${response._statusCode}:${response._message}",null, Snackbar.LENGTH_LONG)

                }
            })
        }
    }

    // Opens the pin screen for the new number; its result comes back under request code 1100.
    private fun openVerifyMobile(otpToken: String, mobileNo: String, countryPhone: String?, countryCode: String?) {
        val intent = Intent(this, VerifyMobileNumberActivity::class.java)
        intent.putExtra("intent_xtra_otp_token", otpToken)
        intent.putExtra("intent_xtra_mobile_no", mobileNo)
        intent.putExtra("intent_xtra_country_code", countryCode)
        intent.putExtra("intent_xtra_country_phone", countryPhone)
        startActivityForResult(intent, 1100)
    }

    /**
     * Shown for status -335. Confirming dismisses the dialog and continues to the same
     * verification screen. Declining only dismisses, leaving the user here to edit the number.
     */
    private fun showConfirmDialog(otpToken: String, mobileNo: String, countryPhone: String?, countryCode: String?) {
        val dialog = MessageDialog()
            .setTitle(getString(R.string.update_mobile_confirm_title))
            .setContent(getString(R.string.update_mobile_confirm_message))
            .setPositive(getString(R.string.update_mobile_confirm_positive)) { dialog ->
                dialog.dismiss()
                openVerifyMobile(otpToken, mobileNo, countryPhone, countryCode)
            }.setNegative(getString(R.string.confirm_login_negative)) { dialog ->
                dialog.dismiss()
            }
        dialog.show(supportFragmentManager, dialog.tag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful verification under 1100 passes RESULT_OK up and closes this screen.
        // Cancelled or other results leave it open, and super is still called in every case.
        if(requestCode == 1100 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_update_mobile_number)
        binding.lifecycleOwner = this
        // A custom factory is needed because CountryViewModel takes the application as AppBase.
        // The cast fails if the application is not an AppBase.
        countryViewModel =  ViewModelProvider(this, object:
            ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CountryViewModel(applicationContext as AppBase) as T
            }
        }).get(CountryViewModel::class.java)

        loadingDialog = LoadingDialog(this)
        // Must run last, since setupViews reads both binding and countryViewModel.
        setupViews()
    }
}
