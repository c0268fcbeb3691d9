/*
 * Runs the cold-start splash: it fires the initialization API calls through InitApisHandler while
 * playing a logo scale animation followed by a masking progress animation, then routes to the next
 * screen. The two tracks finish independently, each setting its own flag (dataInitDone,
 * animationDone) and calling checkWhetherCanProceed, so routing starts only after whichever
 * finishes last. proceedAfterDelay chooses the destination from the deep link and stored
 * preferences (country, login user, JWT, open count, last activity). Update dialogs reported by
 * the presenter are shown at once, and their text is kept in fields so onResume can act on it.
 * onDestroy cancels the animators and strips their listeners so a dying activity never routes on.
 */
package com.welsavo.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import api2.InitApisHandler

import app.core2.DeepLinkParser
import app.core2.UnauthorizedDialogManager

import app.resources.AnimRes
import app.resources.AppBase
import app.resources.IdRes
import app.resources.ResourceIdsPrimary

import io.reactivex.disposables.CompositeDisposable

import com.welsavo.custom.view.MaskingRelativeLayout
import com.welsavo.models.responses.BaseResponse
import com.welsavo.ui.auth.OnboardingCountrySelActivity
import com.welsavo.ui.mainnavi.ChooseCountryActivity
import com.welsavo.ui.mainnavi.MainNewActivity

import util2.AppHelper
import util2.DebugLog as Logger
import util2.AppPreferences

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * Description: The app intro... similar to Splash Screen after cold start
 */
class SplashActivity: AuthActivity() {

    // States
    private var animationDone = false // flag for whether the logo animation is done.
    private var dataInitDone = false // flag for whether the data initailization is done.
    private var firstOpen = false // flag for whether this app has been opened before.

    // Views
    private var logoView: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var statusText: TextView? = null
    private var maskLayout: MaskingRelativeLayout? = null

    /**
     * Filled from the InitApisHandler singleton in initPresenter; the update dialog's negative
     * button and onAllResults reuse it with !!, so both rely on initPresenter having run in
     * onCreate.
     */
    private var presenter: InitApisHandler? = null

    /**
     * Set by the update callbacks and read only in onResume; 0 means no pending dialog, and
     * onResume acts only on 1 and 2.
     */
    private var pendingDialogCode = 0
    private var disposables: CompositeDisposable? = null
    private var deepLinkUri: Uri? = null
    private var dialogTitle = ""
    private var dialogMessage = ""
    private var positiveText = ""
    private var negativeText = ""
    /**
     * Holds each started ValueAnimator so onDestroy can remove its listeners and cancel it.
     */
    private val animators: MutableList<Animator> = ArrayList()
    /**
     * Fallback used only when no country is stored; bindViews overwrites it from "spk_country",
     * and proceedAfterDelay compares it with a deep link's target country.
     */
    private var countryCode = "SGP"

    /**
     * Callback use to return results of initialization api calls
     */
    private val apiCallback = object: InitApisHandler.InitListener {
        // Stores the dialog text and code for onResume, then shows a dialog with a single positive
        // button; dataInitDone is not set here.
        override fun onRequireUpdate(code: Int, title: String, message: String, posiBtnText: String) {
            dialogTitle = title
            dialogMessage = message
            positiveText = posiBtnText
            pendingDialogCode = code

            // show dialog to require app update
            AppHelper.showMessageDialog(
                this@SplashActivity,
                title,
                message,
                posiBtnText
            )
        }

        // Unlike onRequireUpdate, this offers a choice: the positive button opens the store
        // listing, and the negative one resumes initialization by fetching configs.
        override fun onRecommendUpdate(
            code: Int,
            title: String,
            message: String,
            posiBtnText: String,
            negaBtnText: String
        ) {
            this@SplashActivity.apply {
                pendingDialogCode = code
                dialogTitle = title
                dialogMessage = message
                positiveText = posiBtnText
                negativeText = negaBtnText
            }

            // if recommended to update the app, show dialog for the user to choose whether to update or not.
            AppHelper.createMessageDialogBuilder(
                this@SplashActivity,
                title,
                message,
                posiBtnText,
                negaBtnText
            ).setPositiveButton(posiBtnText) {
                dialog: DialogInterface, which: Int ->
                try {
                    // Tries the store app's market: scheme first.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.propertyapp")
                        )
                    )
                } catch (anfe: android.content.ActivityNotFoundException) {
                    // Reached when no installed app handles market: links, so the same listing
                    // opens over https in a browser instead.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.propertyapp")
                        )
                    )
                }
            }.setNegativeButton(negaBtnText) {
                dialog: DialogInterface, which: Int ->
                statusText!!.visibility = View.VISIBLE
                // Shows the status text and restarts the config fetch; the activity is passed as a
                // WeakReference, as in initPresenter.
                presenter!!.fetchConfigs(WeakReference(this@SplashActivity))
            }.show()
        }

        // Called once the batch of init calls has finished; results are keyed by strings ("16",
        // "1", "4"), and entries other than "16" are only logged.
        override fun onAllResults(results: HashMap<String, BaseResponse>) {
            try {
                // if the user token was refreshed, pass the stored jwt to the presenter
                if (results["16"] != null) {
                    if (results["16"] != null && results["16"]!!.isSuccessful) {
                        // Only when the "16" entry reports success is the JWT re-read from
                        // preferences and handed to the presenter.
                        val jwtToken =
                            AppPreferences.getInstance(this@SplashActivity.applicationContext)
                                .getString("spk_user_jwt")
                        presenter!!.setUserToken(jwtToken)
                    }
                    Logger.logError(TAG2, "refresh token result ${results["16"]}")
                }

                // global config
                if (results["1"] != null) {
                    Logger.logError(TAG2, "gotten global config ${results["1"]}")
                }

                // app config
                if (results["4"] != null) {
                    Logger.logError(TAG2, "gotten app config ${results["4"]}")
                }
                // Set on both the normal and the exception path, so a failure while reading
                // results still lets the splash move on instead of waiting forever.
                dataInitDone = true
            } catch (e: Exception) {
                e.printStackTrace()
                dataInitDone = true
            }
            Logger.logError(TAG2, "allAPIsCompleted results -- $results")

            // If the animation is already done this routes on; otherwise the animation's end will
            // call it.
            checkWhetherCanProceed()
        }

        // Per-call results are only logged; routing waits for onAllResults.
        override fun onResult(response: BaseResponse, requestCode: Int) {
            Logger.logError(TAG2, "apiCompleted - $requestCode : $response")
        }

    }

    /**
     * Method to check whether the [SplashActivity] should end.
     * [SplashActivity] should only end if both the initalization api calls and the splash animations are done.
     */
    private fun checkWhetherCanProceed() {
        Logger.logError(TAG2, "checkWhetherUserCanGoNextPage  dataInitDone =$dataInitDone animationDone =$animationDone")
        // Order-independent rendezvous: e.g. data done at 400 ms and animation done at 1500 ms,
        // the first call only fails the check, and the second proceeds.
        if (dataInitDone && animationDone) {
            // While the unauthorized dialog is showing nothing happens here, so the splash stays
            // on screen.
            if (UnauthorizedDialogManager.getInstance().isDialogShowing(this)) { }
            else {
                Logger.logError(TAG2, "user is authorized")
                try {
                    proceedAfterDelay()
                } catch (nException: Exception) { nException.printStackTrace() }
            }
        } else if (!dataInitDone && animationDone) {
            // data is still loading, show the progress bar
            progressBar!!.visibility = View.VISIBLE
        }
    }

    /**
     * Method to go to the next screen after a short delay
     */
    private fun proceedAfterDelay() {
        // Read before posting, so the value used by the delayed routing is the one stored at this
        // moment.
        val lastOpen = AppPreferences.getInstance(applicationContext).getInt("spk_last_activity")
        // Routing runs 50 ms later on the main thread; each branch starts one activity, finishes
        // the splash and returns.
        Handler(Looper.getMainLooper()).postDelayed({
            if (deepLinkUri != null) {
                var deeplinkData = DeepLinkParser.parseDeepLink(deepLinkUri!!)

                // A deep link aimed at another country than countryCode (case-insensitive, e.g.
                // "sgp" vs "SGP" counts as equal) goes to ChooseCountryActivity in a fresh task,
                // carrying the link.
                if (deeplinkData.getString(DeepLinkParser.keyTargetCountry) != null && !countryCode.equals(deeplinkData.getString(DeepLinkParser.keyTargetCountry), ignoreCase = true)) {
                    val intent = Intent(this, ChooseCountryActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra(DeepLinkParser.extraDeepLinkData, deepLinkUri)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(-1, AnimRes.exitTransition)
                    return@postDelayed
                }
                // A login-target deep link (either of the two login targets) is handled here only
                // when no user is logged in.
                if (deeplinkData.getString(DeepLinkParser.keyTarget) != null && (deeplinkData.getString(
                        DeepLinkParser.keyTarget
                    ).equals(DeepLinkParser.targetLogin, ignoreCase = true) || deeplinkData.getString(
                        DeepLinkParser.keyTarget
                    ).equals(DeepLinkParser.targetLoginMobile, ignoreCase = true))
                ) {
                    // trim { it <= ' ' } drops control characters and spaces, so a whitespace-only
                    // login user counts as not logged in; a logged-in user falls through to the
                    // normal routing below.
                    if (AppPreferences.getInstance(applicationContext).getString("spk_login_user") != null && AppPreferences.getInstance(
                            applicationContext
                        ).getString("spk_login_user").trim { it <= ' ' } != ""
                    ) {

                    } else {
                        val intent =
                            Intent(this@SplashActivity, MainNewActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.putExtra(DeepLinkParser.extraDeepLinkData, deepLinkUri)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(-1, AnimRes.exitTransition)
                        return@postDelayed
                    }
                }
            }

            // Normal routing applies only when the app was opened before and the last recorded
            // activity is neither 110 nor 133; otherwise onboarding runs, as on a first launch.
            if (!firstOpen && lastOpen != 110 && lastOpen != 133) {

                // Without a stored country the user is sent to country onboarding with source
                // "init".
                if (AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country") == null) {
                    val intent =
                        Intent(this@SplashActivity, OnboardingCountrySelActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra(DeepLinkParser.extraDeepLinkData, deepLinkUri)
                    intent.putExtra("intent_xtra_source", "init")
                    startActivity(intent)
                    finish()
                    overridePendingTransition(-1, AnimRes.exitTransition)
                    return@postDelayed
                }

                // Both a non-blank login user and a non-blank JWT are required to take the
                // logged-in path through goToMainScreen.
                if (AppPreferences.getInstance(this@SplashActivity.applicationContext)
                        .getString("spk_login_user") != null && AppPreferences.getInstance(
                        this@SplashActivity.applicationContext
                    )
                        .getString("spk_login_user").trim { it <= ' ' } != ""
                ) {
                    if (AppPreferences.getInstance(this@SplashActivity.applicationContext)
                            .getString("spk_user_jwt") != null && AppPreferences.getInstance(
                            this@SplashActivity.applicationContext
                        )
                            .getString("spk_user_jwt").trim { it <= ' ' } != ""
                    ) {
                        goToMainScreen()
                        return@postDelayed
                    }
                }

                // Any other returning user lands on MainNewActivity, here without the new-task and
                // clear-task flags used by the other branches.
                val intent =
                    Intent(this@SplashActivity, MainNewActivity::class.java) //go to MainActivity
                intent.putExtra(DeepLinkParser.extraDeepLinkData, deepLinkUri)
                startActivity(intent)
                finish()
                overridePendingTransition(-1, AnimRes.exitTransition)
            } else {
                // First launch or last activity 110/133: country onboarding with request code 110
                // and source "init".
                val intent =
                    Intent(this@SplashActivity, OnboardingCountrySelActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra(DeepLinkParser.extraDeepLinkData, deepLinkUri)
                intent.putExtra(
                    "intent_request_code",
                    110
                )
                intent.putExtra("intent_xtra_source", "init")
                startActivity(intent)
                finish()
                overridePendingTransition(-1, AnimRes.exitTransition)
            }
        },50)
    }

    /**
     * Method to initialize presenter [presenter].
     */
    private fun initPresenter() {
        // Shared instance; its listener and user data are replaced on each call.
        presenter = InitApisHandler.getInstance()

        // The country is passed to the presenter even when it is null; the null check below only
        // decides the request bits.
        val spCountryCode = AppPreferences.getInstance(applicationContext)
                .getString("spk_country").also {
                    presenter?.setCountry(it)
        }
        // Bit set of calls to run; 1 is always included. Logged in with a token and a stored
        // country gives 1 or 16 or 4 = 21; neither gives 1.
        var itemsCodeCondition = 1

        val spLoginUser = AppPreferences.getInstance(applicationContext).getString("spk_login_user")
        if (spLoginUser != null && spLoginUser.trim { it <= ' ' } != "") {
            val userJwtToken = AppPreferences.getInstance(applicationContext).getString("spk_user_jwt")
            if (userJwtToken != null && userJwtToken.trim { it <= ' ' } != "") {
                itemsCodeCondition = itemsCodeCondition or 16

                val userId = AppPreferences.getInstance(applicationContext).getString("spk_login_user_uid")
                val jwtToken = AppPreferences.getInstance(applicationContext).getString("spk_user_jwt")
                presenter?.setUserId(userId)
                presenter?.setUserToken(jwtToken)
            }
        }

        if (spCountryCode != null) {
            itemsCodeCondition = itemsCodeCondition or 4
        }

        // The listener is attached before start so no result can arrive without a receiver.
        presenter?.setListener(apiCallback)
        presenter?.start(WeakReference(this), itemsCodeCondition, true)
    }

    private fun bindViews() {
        // The casts assume the splash layout holds views of these types under these ids; a
        // mismatch throws here.
        logoView = findViewById<View>(IdRes.splashLogo) as ImageView
        progressBar = findViewById<View>(IdRes.splashProgress) as ProgressBar
        statusText = findViewById<View>(IdRes.splashStatus) as TextView

        // start animation of the watermark logo
        try {
            // Grows the logo from 0 to full size around its own centre (pivots at 0.5 of its width
            // and height) over 800 ms.
            val rotate: Animation = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotate.interpolator = DecelerateInterpolator()
            rotate.duration = 800

            rotate.setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // The progress animation starts only after the logo animation ends, so the two
                    // run in sequence.
                    try {
                        startProgressAnimation() // start the progress animation
                    } catch (nException: Exception) {
                        // If the progress animation cannot start, the animation track is marked
                        // done so routing does not wait on it.
                        animationDone = true
                        checkWhetherCanProceed()
                        nException.printStackTrace()
                    }
                }
            })
            logoView!!.startAnimation(rotate)
        } catch (nException: java.lang.Exception) {
            nException.printStackTrace()
            animationDone = true
            checkWhetherCanProceed()
        }

        // Runs after initPresenter, so the presenter has already received the stored country on
        // its own.
        if (AppPreferences.getInstance(this).getString("spk_country") != null) {
            countryCode = AppPreferences.getInstance(this).getString("spk_country")
        }

        maskLayout = findViewById<View>(IdRes.splashMask) as MaskingRelativeLayout

        // "spk_open_app" is written as 1 only when it is not above 0, so firstOpen is true just on
        // the launch that first writes it.
        val appOpenCount = AppPreferences.getInstance(
            applicationContext
        ).getInt("spk_open_app")
        // mark the app as opened
        if (appOpenCount > 0) {
            firstOpen = false
        } else {
            AppPreferences.getInstance(
                applicationContext
            ).putInt("spk_open_app", 1)
            firstOpen = true
        }
    }

    /**
     * Starts data sync for the logged-in user, then opens MainNewActivity with the deep link, if
     * any.
     */
    private fun goToMainScreen() {
        val userId = AppPreferences.getInstance(applicationContext)
            .getString("spk_login_user_uid")
        val jwtToken = AppPreferences.getInstance(applicationContext)
            .getString("spk_user_jwt")
        val intent = Intent(this@SplashActivity, MainNewActivity::class.java) //go to MainActivity
        // This local shadows the countryCode field and may be null; it only selects the sync
        // flags.
        val countryCode = AppPreferences.getInstance(applicationContext)
            .getString("spk_country")

        // Safe calls give a null display name if the app instance, refreshed user or user is
        // missing.
        val displayName = AppBase.getInstance()?.refreshUser()?.user?.displayName

        // The last argument is a bit set: with country "SGP" it is 392 or 0x260 = 1000, for any
        // other or no country it is 0 or 0x260 = 608.
        startDataSync(
            null,
            userId,
            displayName,
            jwtToken,
            AppPreferences.getInstance(AppBase.getInstance())
                .getString("spk_country"),
            (if (countryCode != null && countryCode == "SGP") 392 else 0) or 0x260
        )

        // The deep link is attached only when one arrived, unlike the other routes, which always
        // put the extra.
        if (deepLinkUri != null) {
            intent.putExtra(DeepLinkParser.extraDeepLinkData, deepLinkUri)
        }
        startActivity(intent)
        finish()
        overridePendingTransition(-1, AnimRes.exitTransition)
    }

    /**
     * Method to start progress animation
     */
    private fun startProgressAnimation() {
        // Any failure here marks the animation track done in the catch, so the splash still
        // proceeds.
        try {
            // Reset to 0 before showing the mask, so it appears empty and fills as the animator
            // runs.
            maskLayout!!.percentage = 0f
            maskLayout!!.visibility = View.VISIBLE
            val progressAnimator = ValueAnimator.ofFloat(0f, 100f)
            progressAnimator.addUpdateListener { valueAnimator->
                try {
                    val progress = valueAnimator.animatedValue as Float
                    val mask: MaskingRelativeLayout? = maskLayout
                    // Feeds each frame's value (0 to 100) to the mask; errors from a frame are
                    // swallowed so a single bad frame does not stop the animation.
                    mask!!.percentage = progress
                } catch (e: Exception) { }
            }
            progressAnimator.duration = 700
            progressAnimator.interpolator = AccelerateInterpolator()
            progressAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // when progress animation ends, the whole SplashActivity should be ready end.
                    animationDone = true
                    checkWhetherCanProceed()
                }
            })
            progressAnimator.start()
            // Kept so onDestroy can cancel it.
            animators.add(progressAnimator)
        } catch (nException: Exception) {
            // if the animation cannot run, just directly go to next step.
            nException.printStackTrace()
            animationDone = true
            checkWhetherCanProceed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // finish if launched from the launcher while this activity is not the task root
        if (!this.isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == Intent.ACTION_MAIN) {
            // Launched from the launcher while another activity already roots the task, the splash
            // closes at once, so the existing screens show instead of the splash flow running
            // again.
            this.finish()
            return
        }

        setContentView(ResourceIdsPrimary.activitySplash)
        hideSystemUi() // hide system ui
        // Created here and released in onDestroy.
        disposables = CompositeDisposable()

        // intent data holds the deep link, if any
        deepLinkUri = intent.data
        if (deepLinkUri != null) {
            Logger.logError(TAG2, "deepLinkData $deepLinkUri")
        }

        // notification tracking
        try {
            // With no extras, !! throws and the catch skips notification tracking.
            val bundleExtra = intent.extras!!
            if (bundleExtra.getString("intent_xtra_notification_source") != null) {
                val propObj = JSONObject()
                propObj.put("source", bundleExtra.getString("intent_xtra_notification_source"))
                propObj.put("title", bundleExtra.getString("intent_xtra_notification_title"))
                propObj.put("body", bundleExtra.getString("intent_xtra_notification_body"))
                propObj.put("deep_link", bundleExtra.getString("intent_xtra_notification_deeplink"))
                // Sent only when the launch came from a notification source, with its title, body
                // and deep link as properties.
                AppBase.getInstance()!!.trackEvent("notification__open", propObj, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
            }
        } catch (nException: Exception) {
            nException.printStackTrace()
        }

        // initPresenter runs before bindViews, so the API calls start while the views are being
        // bound and the logo animation begins.
        initPresenter() // initialize the [presenter]
        bindViews() // bind views

        val propsObj = JSONObject()
        try {
            propsObj.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"))
        } catch (nException: Exception) { nException.printStackTrace() }
        // Sent on every splash creation, with the stored country, or no country if reading it
        // failed.
        AppBase.getInstance()!!.trackEvent("splash_screen_page", propsObj, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)

    }

    override fun onDestroy() {
        // cancel disposables
        if (disposables != null) {
            // Disposed at most once; a null or already disposed container is left alone.
            if (!disposables!!.isDisposed) {
                disposables!!.dispose()
            }
        }

        // cancel animators
        for (i in animators.indices) {
            try {
                // Listeners are removed first, because ValueAnimator.cancel also delivers
                // onAnimationEnd, which would set animationDone and route on.
                animators[i].removeAllListeners()
                animators[i].cancel()
            } catch (nException: Exception) { nException.printStackTrace()}
        }
        // Emptied so the list holds no cancelled animators.
        animators.clear()

        try {
            // clearAnimation delivers onAnimationEnd too, which would start the progress animation.
            logoView?.animation?.setAnimationListener(null)
            logoView?.clearAnimation()
        } catch (nException: Exception) { nException.printStackTrace() }

        // Called last, after the cleanup above.
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // set current activity to unknown
        try {
            // -1 marks that no tracked activity is in front while paused.
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", -1)
        } catch (nException: Exception) { nException.printStackTrace() }
    }

    override fun onResume() {
        super.onResume()
        // set current activity to SplashActivity
        try {
            // Written on each resume; onPause sets it back to -1.
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", 119)
        } catch (nException: Exception) { nException.printStackTrace() }

        // handle any pending dialog
        when (pendingDialogCode) {
            // For code 1 a builder is created with the saved recommend-update text.
            1 -> {
                AppHelper.createMessageDialogBuilder(
                    this,
                    dialogTitle,
                    dialogMessage,
                    positiveText,
                    negativeText
                )
            }
            // Code 2 shows the saved single-button dialog again with the stored title, message and
            // positive text.
            2 -> AppHelper.showMessageDialog(
                this,
                dialogTitle,
                dialogMessage,
                positiveText
            )
            else -> {
            }
        }
    }

    companion object {
        /**
         * Log tag used by every Logger call in this class.
         */
        private val TAG2: String = SplashActivity::class.java.simpleName

    }

}
