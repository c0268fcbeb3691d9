/*
 * Collects a first name, last name and email, and sends them to the auth client together with the
 * chosen country code and an access token from the launching intent. onCreate binds the layout,
 * builds the country view model and loading dialog, fills the fields from intent extras, then
 * wires listeners, in that order because each later step reads what an earlier one set. The submit
 * button runs validateInput, which either tints and reports bad fields or shows the dialog and
 * calls signUp. On success the activity returns an OK result and opens UpdateMobileNumberActivity.
 * A back press returns a cancelled result.
 */
package com.welsavo.ui.auth2

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api2.AuthClient
import com.google.android.material.appbar.AppBarLayout
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.responses.AuthResponse
import com.welsavo.models.retrofit.params.SignUpSSOParams
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.ui.AuthActivity
import app.binding.ToolbarFormBinding
import tracking.RequestTracker
import app.pin.LoadingDialog
import java.lang.ref.WeakReference
import util2.DebugLog
import util2.SnackbarUtils
import util2.isValidEmail
import util2.prependNewline

class SignUpWithSSOActivity : AuthActivity() {

    private lateinit var binding: ToolbarFormBinding
    private var loadingDialog: LoadingDialog? = null
    private lateinit var countryViewModel: CountryViewModel
    /**
     * Set once in setupListeners from the view model's chosen country, so a later change to that
     * choice is not picked up here.
     */
    private var chosenCountryCode: String? = null
    private var chosenCountryImg: String? = null
    private var chosenCountryPhone: String? = null
    /**
     * Read from the intent in populateFields and sent to signUpSso twice, once as its own argument
     * and once inside the params.
     */
    private var accessTokenForSSO: String? = null

    /**
     * Used as the log tag and also passed to signUpSso and startDataSync.
     */
    private val tag = "SignUpWithMobileActivity"
    private var requestTracker: RequestTracker? = RequestTracker()

    /**
     * The three inputs hold first name, last name and email, in that order, whatever their binding
     * names say. orEmpty turns a missing extra into a blank field, which validateInput then flags
     * as required.
     */
    fun populateFields() {
        binding.emailInput.setText(intent.getStringExtra("intent_xtra_first_name").orEmpty())
        binding.passwordInput.setText(intent.getStringExtra("intent_xtra_last_name").orEmpty())
        binding.phoneInput.setText(intent.getStringExtra("intent_xtra_email").orEmpty())
        accessTokenForSSO = intent.getStringExtra("intent_xtra_access_token_for_sso")
        // Logs only whether the token exists, never its value.
        DebugLog.logError(tag, "accessTokenForSSO -- ${if (accessTokenForSSO.isNullOrEmpty()) "missing" else "present"}")
    }

    fun setupListeners() {

        // If getChosenCountryObj returns null, all three values stay null.
        chosenCountryCode = countryViewModel.getChosenCountryObj()?.code
        chosenCountryImg = countryViewModel.getChosenCountryObj()?.img
        chosenCountryPhone = countryViewModel.getChosenCountryObj()?.phone


        with(binding.toolbar) {
            setNavigationOnClickListener { onBackPressed() }
        }

        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            private var lastOffset: Int = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Toolbar background alpha follows how far the app bar has collapsed
                val offset =
                    (appBarLayout.y / appBarLayout.totalScrollRange) * (-255)
                // For example, with a scroll range of 200 and the bar at y = -100, the offset is
                // 127.5, truncated to 127, so the white is about half opaque. At y = -200 the
                // offset reaches 255 and the white is fully opaque.
                binding.toolbar?.setBackgroundColor(Color.argb(offset.toInt(), 255, 255, 255))


                // The title shows only once alpha reaches 250, which is nearly full collapse (250
                // of 255).
                if (offset.toInt() >= 250) {
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.titleText.visibility = View.GONE
                }
            }
        })


        with(binding) {
            submitButton.setOnClickListener {
                validateInput()
            }
        }

    }

    /**
     * The request is sent only if all three fields are non-empty and the third passes
     * isValidEmail. Otherwise nothing is sent.
     */
    fun validateInput() {
        if (!binding.emailInput.text.isNullOrEmpty() &&
            !binding.passwordInput.text.isNullOrEmpty() &&
            !binding.phoneInput.text.isNullOrEmpty() &&
            binding.phoneInput.text.toString()
                .isValidEmail()
        ) {
            loadingDialog?.show()
            signUp()
        } else {
            // Clearing every tint first removes the error colour from any field the user has fixed
            // since the last attempt.
            resetFieldColors()
            var errMsg = ""

            if (binding.emailInput.text.isNullOrEmpty()) {
                binding.emailLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.field_error)
                errMsg += getString(R.string.gen_required_error_fname).prependNewline(errMsg)
            }

            if (binding.passwordInput.text.isNullOrEmpty()) {
                binding.passwordLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.field_error)
                errMsg += getString(R.string.gen_required_error_lname).prependNewline(errMsg)
            }

            // The format check is in the else branch, so an empty email shows only the required
            // message, not both messages.
            if (binding.phoneInput.text.isNullOrEmpty()) {
                binding.phoneLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.field_error)
                errMsg += getString(R.string.gen_required_error_email).prependNewline(errMsg)
            } else if (!binding.phoneInput.text.toString()
                    .isValidEmail()
            ) {
                binding.phoneLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.field_error)
                errMsg += getString(R.string.gen_error_email_invalid).prependNewline(errMsg)
            }

            // Each failing check appends one message, so the snackbar appears only when at least
            // one check failed.
            if (errMsg.isNotBlank()) {
                SnackbarUtils.showSnackbar(binding.root, errMsg, null, 0)
            }
        }
    }

    fun resetFieldColors() {
        binding.emailLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.field_normal)
        binding.passwordLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.field_normal)
        binding.phoneLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.field_normal)
    }


    /**
     * The WeakReference lets the client call back without keeping the activity itself reachable.
     */
    fun signUp() {
        api2.AuthClient.getOrCreate()?.also { api ->
            api.signUpSso(WeakReference(this),
                chosenCountryCode.toString(),
                accessTokenForSSO,
                SignUpSSOParams(
                    accessTokenForSSO.toString(),
                    chosenCountryCode.toString(),
                    null,
                    binding.phoneInput.text.toString(),
                    binding.emailInput.text.toString(),
                    binding.passwordInput.text.toString()
                ),
                tag,
                object : AuthClient.SignUpSsoCallback {

                    override fun onSuccess(
                        response: AuthResponse?,
                        accessToken: String?,
                        countryCode: String
                    ) {

                        // Both callbacks dismiss the dialog that validateInput showed before
                        // calling signUp.
                        loadingDialog?.dismissDelayed()

                        // In the startDataSync call that follows, the last argument is 392 or
                        // 0x260. That is 1000 when countryCode is SGP and 608 otherwise.
                        DebugLog.logError(tag, "signUpResponse -- response -- $response")

                        // Singapore sign-ups get additional flags
                        startDataSync(tag,
                            response?._data?.user?._uid,
                            response?._data?.user?.displayName,
                            accessToken,
                            countryCode,
                            (if (countryCode == "SGP") 392 else 0) or 0x260)

                        val intent = Intent(this@SignUpWithSSOActivity, UpdateMobileNumberActivity::class.java)
                        // The result is set before finish so the caller receives RESULT_OK when
                        // this activity closes after starting the next screen.
                        setResult(Activity.RESULT_OK)
                        startActivity(intent)
                        finish()
                    }

                    override fun onError(error: AuthResponse?) {
                        loadingDialog?.dismissDelayed()


                        // Status code 1 closes the dialog without showing a snackbar. Any other
                        // code is shown with its message, for example "3:text".
                        if (error!!._statusCode != 1) {
                            SnackbarUtils.showSnackbar(
                                binding.root,
                                "${error._statusCode}:${error._message}",
                                null,
                                0)
                        }
                    }
                }
            )
        }
    }

    override fun onBackPressed() {
        // The result is set before super so it is already in place when the activity finishes.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this,
                R.layout.activity_sign_up_with_sso_activity)

        // Lets data-binding expressions observing LiveData update along with this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        // The factory gives CountryViewModel the application context cast to MApplication.
        // ViewModelProvider calls the factory only when no instance exists yet for this activity.
        countryViewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return CountryViewModel(applicationContext as MApplication) as T
                }
            }).get(CountryViewModel::class.java)

        // Created before setupListeners so the submit handler has a dialog to show.
        loadingDialog = LoadingDialog(this)

        // populateFields needs binding, and setupListeners reads countryViewModel, so both must
        // run after those are set.
        populateFields()
        setupListeners()
    }

}
