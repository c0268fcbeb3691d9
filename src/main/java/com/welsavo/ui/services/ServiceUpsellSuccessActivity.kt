/*
 * Shows a confirmation page after a listing or shout-out is posted, with its text, button label
 * and icon taken from the remote "upsellSuccessData" config. onCreate reads the intention code,
 * target id and flags from the intent, then fetches the config on an IO thread and handles it on
 * the main thread. The handler picks the JSON section that matches intention, reports its submit
 * button code to analytics and binds the section to the views. Back, the home item and both
 * clickable views all call navigateNext, which opens the main screen when started from onboarding,
 * and otherwise the details screen for objectId, then finishes. Both the section choice and the
 * navigation switch on intention, so it must be read before either runs.
 */
package com.welsavo.ui.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.binding.ContactSectionBinding
import app.pin.LoadingDialog
import app.resources.AppBase
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.StringRes
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ConfigApi
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.disposables.CompositeDisposable
import com.google.firebase.analytics.FirebaseAnalytics
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.listing.ListingDetailsActivity
import com.welsavo.ui.listing.ListingDetailsPHActivity
import com.welsavo.ui.mainnavi.MainNewActivity
import com.welsavo.ui.mainnavi.shoutouts.ShoutoutDetailsActivity
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import com.bumptech.glide.request.RequestOptions
import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils
import okhttp3.ResponseBody

class ServiceUpsellSuccessActivity: AuthActivity() {

    /**
     * -1 means the extra was missing; 1 to 4 select both the config section and the destination
     * screen.
     */
    var intention: Int = -1
    var objectId: String? = null
    /**
     * Forwarded unchanged to the details screen when present.
     */
    var extraParcelable: Parcelable? = null
    var fromOnboarding: Boolean = false
    var useConfig: Boolean = false
    var loadingDialog: LoadingDialog? = null
    var firebaseAnalytics: FirebaseAnalytics? = null

    lateinit var compositeDisposables: CompositeDisposable

    /**
     * The chosen config section; it stays null when intention is outside 1 to 4 or a key is
     * missing, and then nothing is bound.
     */
    var serviceJson: JSONObject? = null

    lateinit var binding: ContactSectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactSectionBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        compositeDisposables = CompositeDisposable()

        intention = intent.getIntExtra("intent_xtra_intention", -1)
        objectId = intent.getStringExtra("intent_xtra_obj_id")

        fromOnboarding = intent.getBooleanExtra("intent_xtra_from_onboarding", false)

        useConfig = intent.getBooleanExtra("intent_xtra_use_config", false)

        extraParcelable = intent.getParcelableExtra("intent_xtra_parcelable")

        // finish() does not end onCreate, so the loading dialog and the request below still start.
        if (intention == -1) {
            Toast.makeText(this, StringRes.genericError, Toast.LENGTH_SHORT)
                .show()
            finish()
        }

        loadingDialog = LoadingDialog(this)

        setupToolbar()

        // Created only under this check; trackUpsellAction repeats the same check before using it.
        if (AppHelper.isGooglePlayAvailable(this)) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }

        // Load data
        loadingDialog?.show()
        loadSuccessData()
    }

    /**
     * Back never simply returns to the posting flow; it always moves forward to the next screen.
     */
    override fun onBackPressed() {
        navigateNext()
    }

    override fun onDestroy() {
        // Disposing stops a pending response from reaching views after the activity is destroyed.
        if (!compositeDisposables.isDisposed()) {
            compositeDisposables.dispose()
        }

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(IdRes.upsellSuccessToolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setTitle("")

        SnackbarUtils.setLightStatusBar(this, true)
    }

    /**
     * Clears earlier requests before adding the new one; the !! on AppBase throws uncaught here if
     * no instance exists.
     */
    private fun loadSuccessData() {
        compositeDisposables.clear()

        val configApi = ConfigApi.getInstance()

        val activityWeakReference = WeakReference<Context>(this)

        val user = AppPreferences.getInstance(applicationContext)
            .getString("spk_country")

        val appBase = AppBase.getInstance()!!
        val token = appBase.token

        compositeDisposables.add(
            configApi.getConfigDetails(activityWeakReference, "upsellSuccessData", user, token)
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> handleSuccessData(response) },
                    { e -> handleLoadError(e) })
        )
    }

    /**
     * The body is read in full once with string(); any read, parse or JSON error goes to
     * handleLoadError through the catch.
     */
    private fun handleSuccessData(response: ResponseBody) {
        try {
            loadingDialog?.dismissDelayed()

            val s = response.string().toString()
            val jsonObject = JSONObject(s)

            DebugLog.logError(ServiceUpsellActivity.TAG, "retrieved services $jsonObject")

            // A response without "_data" leaves data null, so every branch below sets serviceJson
            // to null.
            val data = if (jsonObject.has("_data")){
                jsonObject.getJSONObject("_data")
            } else null

            // 1: listing for sale, 2: home rent, 3: room rent, 4: shout-out buying
            when (intention) {
                // optJSONObject returns null for a missing key, so a missing level gives null
                // instead of throwing. For example, intention 3 reads _data.postListing.room_rent.
                1 -> serviceJson =
                    data?.optJSONObject("postListing")?.optJSONObject("for_sale")
                2 -> serviceJson =
                    data?.optJSONObject("postListing")?.optJSONObject("home_rent")
                3 -> serviceJson =
                    data?.optJSONObject("postListing")?.optJSONObject("room_rent")
                4 -> serviceJson =
                    data?.optJSONObject("postShoutout")?.optJSONObject("buying")
            }

            // Both values come from submitBtn.data; optString gives "" for a missing key, so only
            // a missing object along the chain yields null.
            val code = serviceJson?.optJSONObject("submitBtn")?.optJSONObject("data")
                ?.optString("code")
            val userAction = serviceJson?.optJSONObject("submitBtn")?.optJSONObject("data")
                ?.optString("userAction")
            // For example, a blank code or a missing submitBtn skips tracking, but the section is
            // still bound.
            if (code != null && !code.isNullOrBlank())
                trackUpsellAction(code, userAction)

            serviceJson?.let { bindSuccessData(it) }
        } catch (ex: Exception) {
            handleLoadError(ex)
        }
    }

    /**
     * Also used for parse failures. The page stays open with a snackbar, and back still navigates
     * on.
     */
    private fun handleLoadError(e: Throwable) {
        loadingDialog?.dismissDelayed()

        SnackbarUtils.showSnackbar(binding.contentLayout, "Unable to retrieve data", null, -1)
    }

    /**
     * Maps the section's title, content and icon, plus submitBtn.text, onto showContent's
     * arguments.
     */
    private fun bindSuccessData(serviceJson: JSONObject) {

        // optString never returns null here, so these fallbacks fire only for a missing submitBtn;
        // a missing key already gives "".
        val title: String = serviceJson.optString("title") ?: ""
        val content: String = serviceJson.optString("content") ?: ""
        val icon: String = serviceJson.optString("icon") ?: ""
        val action: String = serviceJson.optJSONObject("submitBtn")?.optString("text") ?: ""

        showContent(title, content, action, icon)
    }

    /**
     * The onboarding path ignores intention and objectId.
     */
    private fun navigateNext() {
        if (fromOnboarding) {
            val intent = Intent(this, MainNewActivity::class.java)
            // These flags make the main screen the only activity in a new task, so back from it
            // cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            // 1-3: listings, 4: shout-out
            when (intention) {
                1,
                2,
                3 -> {

                    // A country preference of "PHL" picks ListingDetailsPHActivity; any other
                    // value, null included, picks ListingDetailsActivity.
                    val cls = if (AppPreferences.getInstance(applicationContext)
                            .getString("spk_country") == "PHL"
                    )
                        ListingDetailsPHActivity::class.java
                    else
                        ListingDetailsActivity::class.java
                    val intent = Intent(this, cls)
                    intent.putExtra(
                        "intent_xtra_listing_id",
                        objectId
                    )
                    if (extraParcelable != null)
                        intent.putExtra(
                            "intent_xtra_listing_parc",
                            extraParcelable
                        )
                    // Passes the listing_posted_message string to the details screen under the
                    // sb_msg extra.
                    intent.putExtra(
                        "intent_xtra_sb_msg",
                        resources.getString(StringRes.listing_posted_message)
                    )
                    startActivity(intent)

                    finish()
                }
                4 -> {
                    val intent = Intent(this, ShoutoutDetailsActivity::class.java)
                    intent.putExtra(
                        "intent_xtra_shout_out_id",
                        objectId
                    )
                    if (extraParcelable != null)
                        intent.putExtra(
                            "intent_xtra_shout_out",
                            extraParcelable
                        )
                    startActivity(intent)

                    finish()
                }
                else -> {
                    finish()
                }
            }
        }
    }

    /**
     * Both click handlers behave exactly like back.
     */
    fun onPrimaryClick(view: View) {
        navigateNext()
    }

    fun onSecondaryClick(view: View) {
        navigateNext()
    }

    companion object {
        private val TAG: String = ServiceUpsellActivity::class.java.simpleName
    }

    /**
     * The title goes to footerView, the content to labelView, and the button text to titleView,
     * which is also made visible. The icon URL is resized to the icon view's height and loaded
     * with Glide, center-cropped with a placeholder and error image, and the resized resource is
     * cached on disk.
     */
    private fun showContent(
        title: String,
        labelStr: String,
        actionStr: String,
        iconUrl: String
    ) {
        try {
            binding.footerView.setText(title)
            binding.labelView.setText(labelStr)
            binding.titleView.setText(actionStr)
            binding.titleView.setVisibility(View.VISIBLE)

            // The icon view's layout height is used as the target size for the resized image URL.
            val thumbnailHolderDim: Int = binding.iconView.getLayoutParams().height
            val thumbnailUrl: String? =
                AppHelper.buildResizedImageUrl(this, iconUrl, thumbnailHolderDim)

            val thumbnailOptions: RequestOptions = RequestOptions.centerCropTransform()
                .placeholder(ColorRes.imagePlaceholder)
                .error(ResourceIds.imageError)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()

            Glide.with(this)
                .load(thumbnailUrl)
                .apply(thumbnailOptions)
                .into(binding.iconView)
        } catch (e: Exception) {
        }

        // These listeners are set outside the try, so navigation still works even if binding or
        // image loading above threw.
        binding.titleView.setOnClickListener({ view -> onPrimaryClick(view) })

        binding.imageView.setOnClickListener({ view -> onSecondaryClick(view) })

    }

    /**
     * Builds one event with code, userAction only when non-null, and countryCode, then sends it to
     * AppBase tracking with both flags and, as a bundle, to Firebase. Any error is swallowed.
     */
    fun trackUpsellAction(code: String, action: String?) {
        try {
            val jsonObject = JSONObject()

            jsonObject.put("code", code)
            if (action != null)
                jsonObject.put("userAction", action)

            jsonObject.put(
                "countryCode", AppPreferences.getInstance(this)
                    .getString("spk_country")
            )

            AppBase.getInstance()?.trackEvent(
                "upsell_service_success_page", jsonObject,
                AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
            )

            if (AppHelper.isGooglePlayAvailable(this)) {
                // firebaseAnalytics is created in onCreate under the same check. If Play services
                // become available after creation, this throws into the catch below.
                firebaseAnalytics!!.logEvent(
                    "upsell_service_success_page",
                    SnackbarUtils.jsonToBundle(jsonObject)
                )
            }
        } catch (e: Exception) {
            // suppress any errors
        }
    }

}
