/*
 * Collects a four-digit one-time pin sent to a mobile number and submits it either as a login or
 * as a mobile-number change for the signed-in user. onCreate reads the intent extras, wires the
 * pin controller and starts a 30-second resend countdown. Entering four digits calls submitOtp,
 * which takes the login route (verifyOtp, possibly followed by a confirm dialog and
 * verifyOtpConfirm) or the signed-in route (updateUserMobileAndVerify). The otpToken field is
 * shared state: every verification request reads it, and each successful resend or -335 error
 * replaces it. A successful verification sets RESULT_OK and finishes the screen.
 */
package com.welsavo.ui.auth2

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.binding.ContentBaseBinding
import app.pin.LoadingDialog
import app.pin.PinInputController
import app.resources.AppBase
import com.welsavo.R
import com.google.android.material.appbar.AppBarLayout
import com.welsavo.models.responses.AuthResponse
import com.welsavo.models.responses.SignUpResponse
import com.welsavo.models.responses.UserResponse
import com.welsavo.models.retrofit.params.SignUpParams
import com.welsavo.models.retrofit.params.AuthUpdateMobileParams
import com.welsavo.models.retrofit.params.UserUpdateOTPParams
import com.welsavo.ui.AuthActivity
import api2.AuthClient
import api2.UserService
import androidx.core.content.ContextCompat
import dialog.MessageDialog
import org.json.JSONObject
import util2.AppPreferences
import util2.SnackbarUtils
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class VerifyMobileNumberActivity : AuthActivity() {
    private lateinit var binding: ContentBaseBinding
    /**
     * Local part of the number without the dialing prefix; it is joined to countryPhone for the
     * title and for the updateMobile request.
     */
    private lateinit var mobileNum: String
    /**
     * Pairs the typed pin with the code the server sent, so it must always hold the token from the
     * latest resend response or -335 error.
     */
    private lateinit var otpToken: String
    /**
     * Sent as the region argument of every client call; verifyOtp and verifyOtpConfirm assert it
     * non-null, which holds because initViews always assigns it a string.
     */
    private var countryCode: String? = null
    private var countryPhone: String? = null
    /**
     * Its presence decides the resend route: signUp when params were passed, updateMobile
     * otherwise.
     */
    private var signUpParams: SignUpParams? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Caller tag passed to UserService calls and to startDataSync.
     */
    private val tracker = "VerifyMobileNumberActivity"
    private var pinInputController: PinInputController? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * If set when onCreate runs, it is pushed into the pin controller, which triggers the same
     * listener as typing.
     */
    var savedPin : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_mobile_number)
        binding.lifecycleOwner = this
        loadingDialog = LoadingDialog(this)
        initViews()
        setupPinInput()
        // Runs after initViews so the resend link, wired there, starts hidden while the countdown
        // shows.
        startResendTimer()
        // Must come after setupPinInput, because the non-null assertion needs the controller that
        // call creates.
        savedPin?.let{
            pinInputController!!.setPin(it)
        }
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from writing to views after the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    private fun setupPinInput() {
        pinInputController = PinInputController(this, binding.includedLayout.root)
        // Each change first resets the digits to the normal color, which clears any red left by a
        // rejected pin as soon as the user edits it.
        pinInputController!!.setListener { s ->
            applyPinColor(false)
            // Trimming drops spaces and control characters at both ends, so " 1234" is submitted
            // as "1234", while "123" or an empty value does nothing.
            if (!s.isNullOrEmpty() && s.trim { it <= ' ' }.length == 4) {
                val pin = s.trim { it <= ' ' }

                submitOtp(pin)
                // The analytics event is sent after submission, and its failures are caught so
                // they cannot disturb the pin flow.
                try {
                    val attributes = JSONObject()
                    attributes.put("countryCode", AppPreferences.getInstance(this).getString("spk_country"))
                    AppBase.getInstance()!!.trackEvent("login_enter_otp", attributes, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initViews() {
        // A string template turns a missing extra into the text "null", so these fields never hold
        // a Kotlin null.
        otpToken = "${intent.getStringExtra("intent_xtra_otp_token")}"
        mobileNum = "${intent.getStringExtra("intent_xtra_mobile_no")}"
        countryCode = "${intent.getStringExtra("intent_xtra_country_code")}"
        countryPhone = "${intent.getStringExtra("intent_xtra_country_phone")}"
        signUpParams = intent.getParcelableExtra("intent_xtra_sign_up_params")

        // emailText acts as the resend link and is visible only after the countdown finishes.
        binding.emailText.setOnClickListener {
            val params = signUpParams
            if (params != null) {
                signUp(params)
            } else {
                updateMobile()
            }
        }
        binding.titleText.text = getString(R.string.verify_mobile_sent_to, countryPhone, mobileNum)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                // Fade the toolbar in as the app bar collapses
                val opacity: Int =
                    (255 * (appBarLayout.y / appBarLayout.totalScrollRange) * -1).toInt()
                binding.toolbar.setBackgroundColor(Color.argb(opacity, 255, 255, 255))

                // The footer appears only once opacity reaches 250 of 255, about 98% collapsed.
                if (opacity >= 250) {
                    binding.footerText.visibility = View.VISIBLE
                } else {
                    binding.footerText.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Failures, such as a call made before the controller exists, are caught and printed rather
     * than thrown.
     */
    private fun applyPinColor(isError: Boolean) {
        try {
            if (isError) {
                pinInputController!!.setDigitColor(ContextCompat.getColor(this, R.color.pin_error))
            } else {
                pinInputController!!.setDigitColor(ContextCompat.getColor(this, R.color.pin_normal))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startResendTimer() {
        binding.emailText.visibility = View.GONE
        binding.subtitleText.visibility = View.VISIBLE
        // Cancelling any earlier timer stops two countdowns from writing to the subtitle at once
        // after a resend.
        countDownTimer?.let {
            try {
                it.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Minutes are split from the remaining seconds. For example, 29500 ms gives 0
                // minutes and 29 - 0 = 29 seconds, shown as "0:29", and 75000 ms would show
                // "1:15".
                binding.subtitleText.text = getString(R.string.resend_code_countdown, String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))))
            }

            // Swaps the countdown for the resend link, so a new code can be requested only after
            // 30 seconds.
            override fun onFinish() {
                binding.subtitleText.text = getString(R.string.resend_code)
                binding.subtitleText.visibility = View.GONE
                binding.emailText.visibility = View.VISIBLE
            }
        }.also { it.start() }
    }

    /**
     * Asks the server to send a new code for the number made of countryPhone followed by
     * mobileNum, using the stored session token and uid.
     */
    private fun updateMobile() {
        loadingDialog?.show()
        AuthClient.getOrCreate()?.updateMobile(
            WeakReference(this),
            AppBase.getInstance()?.token,
            "$countryCode",
            "${AppBase.getInstance()?.uid}",
            AuthUpdateMobileParams("$countryCode", "$countryPhone$mobileNum"),
            object : AuthClient.UpdateMobileCallback {
                override fun onSuccess(response: AuthResponse?) {
                    loadingDialog?.dismissDelayed()
                    // A status of 1 marks success. A null response fails this check too, so the
                    // snackbar then reads "null:null".
                    if (response?._statusCode != 1) {
                        SnackbarUtils.showSnackbar(
                            binding.root,
                            "${response?._statusCode}:${response?._message}",
                            null,
                            0
                        )
                    } else {
                        // Restarts the countdown and stores the new token, so the next pin is
                        // checked against the freshly sent code.
                        startResendTimer()
                        otpToken = "${response._data?.token}"
                    }
                }

                override fun onError(response: AuthResponse?) {
                    loadingDialog?.dismissDelayed()
                    // Asserts the error response is non-null and shows a snackbar only when its
                    // status is not 1.
                    if (response!!._statusCode != 1) {
                        SnackbarUtils.showSnackbar(
                            binding.root,
                            "${response._statusCode}:${response._message}",
                            null,
                            0
                        )
                    }
                }
            })
    }

    /**
     * Signed-in route: checks the pin against otpToken for the current uid and session token.
     */
    private fun updateUserMobileAndVerify(s: String) {
        val userService = UserService.getInstance()

        userService.verifyOtp(
            WeakReference(this@VerifyMobileNumberActivity),
            countryCode,
            UserUpdateOTPParams(otpToken, s),
            AppBase.getInstance()?.uid,
            AppBase.getInstance()?.token,
            tracker,
            object : UserService.OtpVerifyListener {
                override fun onResult(response: UserResponse?, errorMessage: String?) {
                    loadingDialog?.dismissDelayed()
                    // Asserts a non-null response. On success, the basic user profile is fetched
                    // so the cached user can be refreshed, but the screen finishes at once without
                    // waiting for that fetch.
                    if (response!!.isSuccessful) {
                        val userServiceRefresh = UserService.getInstance()
                        userServiceRefresh.fetchUserBasic(WeakReference(this@VerifyMobileNumberActivity), countryCode, AppBase.getInstance()!!.uid, AppBase.getInstance()!!.token, tracker) { userResponse, _ ->
                            try {
                                // The cached user is replaced only when the fetch succeeded and
                                // returned a user; failures leave the old user in place.
                                if(userResponse.isSuccessful && userResponse._data!=null && userResponse._data?.user!=null){
                                    AppBase.getInstance()!!.refreshUser().setUser(userResponse._data?.user)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        setResult(RESULT_OK)
                        finish()
                        Toast.makeText(
                            this@VerifyMobileNumberActivity,
                            "Successfully verified mobile number!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }else{
                        // -351 is shown as a wrong pin and turns the digits red; any other failure
                        // shows the server message with the color unchanged.
                        if(response._statusCode==-351){
                            applyPinColor(true)
                            SnackbarUtils.showSnackbar(binding.root,"Incorrect verification pin", null, 0)
                        }else
                        SnackbarUtils.showSnackbar(binding.root, response._message, null, 0)
                    }
                }
            })
    }

    /**
     * Resend route for sign-up: submits the same SignUpParams again so the server sends a new
     * code, and handles success like updateMobile.
     */
    private fun signUp(params: SignUpParams) {
        loadingDialog?.show()
        AuthClient.getOrCreate()?.signUp(
            WeakReference(this),
            "$countryCode",
            params,
            object : AuthClient.SignUpCallback {
                override fun onSuccess(response: SignUpResponse?) {
                    loadingDialog?.dismissDelayed()
                    if (response?._statusCode != 1) {
                        SnackbarUtils.showSnackbar(
                            binding.root,
                            "${response?._statusCode}:${response?._message}",
                            null,
                            0
                        )
                    } else {
                        startResendTimer()
                        otpToken = "${response._data?.token}"
                    }
                }

                override fun onError(response: SignUpResponse?) {
                    loadingDialog?.dismissDelayed()
                    SnackbarUtils.showSnackbar(
                        binding.root,
                        getString(
                            R.string.error_code_message,
                            "${response?._statusCode}",
                            response?._message
                        ), null, -1
                    )
                }
            })
    }

    /**
     * Login route: on success, startDataSync receives the uid, display name, device token and the
     * country code the callback returns, not the field.
     */
    private fun verifyOtp(s: String) {
        AuthClient.getOrCreate()?.verifyOtp(
            WeakReference(this),
            countryCode!!,
            UserUpdateOTPParams(otpToken, s),
            object : AuthClient.VerifyOtpCallback {
                override fun onSuccess(
                    response: AuthResponse?,
                    deviceToken: String?,
                    countryCode: String
                ) {
                    loadingDialog?.dismissDelayed()
                    startDataSync(
                        tracker,
                        response?._data?.user?._uid,
                        response?._data?.user?.displayName,
                        deviceToken,
                        countryCode,
                        (if (countryCode == "SGP") 392 else 0) or 0x260
                    )
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onError(response: AuthResponse?) {
                    loadingDialog?.dismissDelayed()
                    // A null response or an unknown status reaches the else branch, turns the pin
                    // red and shows the formatted code and message.
                    when (response?._statusCode) {
                        -351 -> {
                            applyPinColor(true)
                            SnackbarUtils.showSnackbar(binding.root, "Incorrect verification pin", null, 0)
                        }
                        -335 -> {
                            // -335 carries a new token that verifyOtpConfirm sends after the user
                            // accepts the confirm dialog.
                            otpToken = "${response._data?.token}";
                            showConfirmDialog()
                        }
                        else -> {
                            applyPinColor(true)
                            SnackbarUtils.showSnackbar(
                                binding.root,
                                getString(
                                    R.string.error_code_message,
                                    "${response?._statusCode}",
                                    response?._message
                                ), null, 0
                            )
                        }
                    }
                }
            })
    }

    private fun verifyOtpConfirm() {
        // Sends only the stored token with a null pin, since the pin was already accepted in the
        // -335 step.
        AuthClient.getOrCreate()?.verifyOtpConfirm(WeakReference(this), countryCode!!, UserUpdateOTPParams(otpToken, null), object : AuthClient.VerifyOtpConfirmCallback {
            override fun onSuccess(response: AuthResponse?, deviceToken: String?, countryCode: String) {
                loadingDialog?.dismissDelayed()
                Toast.makeText(this@VerifyMobileNumberActivity, "Successfully logged in!", Toast.LENGTH_LONG).show()
                // Uses the same data-sync arguments and flag values as a successful verifyOtp.
                startDataSync(tracker, response?._data?.user?._uid, response?._data?.user?.displayName, deviceToken, countryCode, (if (countryCode == "SGP") 392 else 0) or 0x260)
                setResult(RESULT_OK)
                finish()
            }

            override fun onError(response: AuthResponse?) {
                loadingDialog?.dismissDelayed()
                SnackbarUtils.showSnackbar(binding.root, response?._message, null, 0)
            }
        })
    }

    private fun submitOtp(s: String) {
        // Every route reached from here dismisses this dialog in its callbacks.
        loadingDialog?.show()
        // Without a signed-in session the pin is verified as a login; otherwise it confirms the current user's mobile
        if (AppBase.getInstance()?.token.isNullOrBlank() && AppBase.getInstance()?.uid.isNullOrBlank()) {
            // Taken only when both token and uid are blank; if either is present, the signed-in
            // route runs instead.
            verifyOtp(s)
        } else {
            updateUserMobileAndVerify(s)
        }
    }

    private fun showConfirmDialog() {
        val dialog = MessageDialog()
            .setTitle(getString(R.string.confirm_login_title))
            .setContent(getString(R.string.confirm_login_message))
            .setPositive(getString(R.string.confirm_login_positive)) { dialog ->
                dialog.dismiss()
                // Each button dismisses the dialog first. Declining leaves the user on the pin
                // screen with the -335 token still stored.
                verifyOtpConfirm()
            }.setNegative(getString(R.string.confirm_login_negative)) { dialog ->
                dialog.dismiss()
            }
        dialog.show(supportFragmentManager, dialog.tag)
    }
}
