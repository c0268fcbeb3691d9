/*
 * Shows a service offer after the user posts a listing or a shoutout, and sends a booking request
 * if they accept it. onCreate reads the intention, object id, parcelable and onboarding flag from
 * the launching intent, then fetches the "upsellData" config. onServicesLoaded picks the section
 * that matches the intention, and showService fills the views, builds the booking payload from the
 * section's field specs and wires the three buttons. Submit sends the booking and opens the
 * success screen; close, skip and back all go through navigateBack. Network work runs on the io
 * scheduler with results on the main thread, and every request is held in one CompositeDisposable
 * that is cleared before each new request.
 */
package com.welsavo.ui.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.BookingApi
import api2.ConfigApi
import app.binding.ToolbarSectionBinding
import app.pin.LoadingDialog
import app.resources.AppBase
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import com.bumptech.glide.RequestBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.BookingFormParams
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.listing.ListingDetailsActivity
import com.welsavo.ui.listing.ListingDetailsPHActivity
import com.welsavo.ui.mainnavi.MainNewActivity
import com.welsavo.ui.mainnavi.shoutouts.ShoutoutDetailsActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject
import com.bumptech.glide.request.RequestOptions
import io.reactivex.schedulers.Schedulers
import util2.ApiConfig
import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils

class ServiceUpsellActivity : AuthActivity() {

    companion object {
        val TAG = ServiceUpsellActivity::class.java.simpleName
    }

    /**
     * Inflated first in onCreate. Every view access below goes through it, so nothing may touch it
     * before onCreate has run.
     */
    private lateinit var binding: ToolbarSectionBinding
    /**
     * Shown while the config loads and while a booking is submitted; each result callback closes
     * it with dismissDelayed.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Stays null when Google Play is unavailable; each logEvent call below sits behind the same
     * availability check.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var fromOnboarding = false
    /**
     * The config section chosen by intention. It stays null when the intention matches none of 1
     * to 4, and then no offer is shown.
     */
    private var serviceData: JSONObject? = null

    /**
     * Passed unchanged to the success screen or the details screen, and used as the last path
     * segment of a listing URL.
     */
    private var objectId: String? = null
    /**
     * Forwarded with objectId. When it is a ListingParcelable, it also supplies the street name
     * for a listing URL.
     */
    private var extraParcelable: Parcelable? = null

    /**
     * Holds at most the current request, because loadUpsellData and onSubmitClick clear it before
     * adding one. onDestroy disposes it so pending callbacks stop.
     */
    private lateinit var compositeDisposables: CompositeDisposable
    /**
     * Selects both the config section and the back target: 1 to 3 are listing kinds, 4 is a
     * shoutout. -1 means the extra was missing, and onCreate then finishes at once.
     */
    private var intention = -1

    /**
     * Success callback of loadUpsellData. Any exception from parsing or from showService lands in
     * the catch and shows the same snackbar as a network error.
     */
    private fun onServicesLoaded(response: ResponseBody) {
        try {
            progressDialog?.dismissDelayed()
            val responseString = response.string()
            val result = JSONObject(responseString)
            DebugLog.logError(TAG, "retrieved services " + result)

            DebugLog.logError(TAG, "upsellIntention " + intention)
            // Without a "_data" object, data is null and every branch below leaves serviceData
            // null.
            val data: JSONObject? = if (result.has("_data")) result.getJSONObject("_data") else null


            // For example, intention 2 reads _data.postListing.home_rent and intention 4 reads
            // _data.postShoutout.buying. Any other value leaves serviceData as it was.
            when(intention) {
                1 -> {
                    serviceData = data?.optJSONObject("postListing")?.optJSONObject("for_sale")
                }
                2 -> {
                    serviceData = data?.optJSONObject("postListing")?.optJSONObject("home_rent")
                }
                3 -> {
                    serviceData = data?.optJSONObject("postListing")?.optJSONObject("room_rent")
                }
                4 -> {
                    serviceData = data?.optJSONObject("postShoutout")?.optJSONObject("buying")
                }
            }

            // The page view is logged only when the submit button's data carries a non-blank code.
            val trackingCode = serviceData?.optJSONObject("submitBtn")?.optJSONObject("data")?.optString("code")
            val trackingUAction = serviceData?.optJSONObject("submitBtn")?.optJSONObject("data")?.optString("userAction")

            if(trackingCode != null && trackingCode.isNotBlank()) {
                trackPageView(trackingCode,trackingUAction)
            }
            serviceData?.let { showService(it) }

        } catch (e: Exception) {
            DebugLog.logError(TAG, "unable to show services " + e)
            SnackbarUtils.showSnackbar(binding.contentLayout, "Unable to retrieve data", null, Snackbar.LENGTH_SHORT)
        }
    }

    /**
     * Closes the loading dialog and reports the failure. showService never runs in this case, so
     * the buttons stay unwired.
     */
    private fun onServicesLoadError(throwable: Throwable) {
        progressDialog?.dismissDelayed()
        SnackbarUtils.showSnackbar(binding.contentLayout, "Unable to retrieve data", null, Snackbar.LENGTH_SHORT)
    }

    /**
     * Logs the conversion click to the app tracker and, with Play services, to Firebase. Tracking
     * errors are swallowed so they cannot block the booking, which is then sent with the refreshed
     * user's auth token.
     */
    private fun onSubmitClick(code:String,userAction:String?,params : BookingFormParams,countryCode:String,view: View) {
        progressDialog?.show()
        try {
            val eventPayloadProps  = JSONObject()
            eventPayloadProps.put("code",code)
            if(userAction!=null) {
                eventPayloadProps.put("userAction",userAction)
            }
            // The country logged here is read from preferences, not taken from the countryCode
            // argument.
            eventPayloadProps.put("countryCode",AppPreferences.getInstance(this).getString("spk_country"))
            AppBase.getInstance()?.trackEvent("upsell_service_conversion_click",eventPayloadProps,AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
            if (AppHelper.isGooglePlayAvailable(this)) {
                firebaseAnalytics!!.logEvent("upsell_service_conversion_click", SnackbarUtils.jsonToBundle(eventPayloadProps))
            }
        } catch (e: Exception) {

        }

        // Clearing first cancels any earlier request that is still pending, including the config
        // load, so only this booking can call back.
        compositeDisposables.clear()
        val weakContext = WeakReference<Context>(this)
        // The !! operators throw if the app instance, the refreshed user or the returned call is
        // null. This line is outside the try above, so such a throw is not caught here.
        val apiCall = BookingApi.submitBookingForm(weakContext,params,countryCode,AppBase.getInstance()?.refreshUser()!!.authToken)!!
        val upsellDisposable = apiCall.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse -> this.onBookingSuccess(response) }, { throwable: Throwable -> this.onBookingError(throwable) })

        compositeDisposables.add(upsellDisposable)
    }

    /**
     * Hands the same id, intention, parcelable and onboarding flag to the success screen, then
     * finishes so that back from there does not return to this offer.
     */
    private fun onBookingSuccess(response: BaseResponse) {
        progressDialog?.dismissDelayed()
        val successIntent = Intent(this, ServiceUpsellSuccessActivity::class.java)
        successIntent.putExtra("intent_xtra_obj_id",objectId)
        successIntent.putExtra("intent_xtra_intention",intention)
        if(extraParcelable != null) {
            successIntent.putExtra("intent_xtra_parcelable",extraParcelable!!)
        }
        successIntent.putExtra("intent_xtra_from_onboarding",fromOnboarding)
        successIntent.putExtra("intent_xtra_use_config",true)
        startActivity(successIntent)
        finish()
    }

    /**
     * On failure the dialog closes and the user stays on the offer, free to tap submit again.
     */
    private fun onBookingError(throwable: Throwable) {
        progressDialog?.dismissDelayed()
        Toast.makeText(this,StringRes.genericError, Toast.LENGTH_SHORT).show()
    }

    /**
     * Tracks a close event with the same code and userAction as submit, then leaves exactly as
     * back does.
     */
    private fun onCloseClick(code: String, userAction: String?,view: View) {
        try {
            val eventPayloadProps  = JSONObject()
            eventPayloadProps.put("code",code)
            if(userAction!=null) {
                eventPayloadProps.put("userAction",userAction)
            }
            eventPayloadProps.put("countryCode",AppPreferences.getInstance(this).getString("spk_country"))
            AppBase.getInstance()?.trackEvent("upsell_service_close_btn_click",eventPayloadProps,AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {
        }


        navigateBack()
    }

    /**
     * Tracks a skip event with the submit button's code and userAction, then leaves through
     * navigateBack, the same way as close.
     */
    private fun onSkipClick(code:String,userAction:String?,view: View) {
        try {
            val eventPayloadProps  = JSONObject()
            eventPayloadProps.put("code",code)
            if(userAction!=null) {
                eventPayloadProps.put("userAction",userAction)
            }
            eventPayloadProps.put("countryCode",AppPreferences.getInstance(this).getString("spk_country"))
            AppBase.getInstance()?.trackEvent("upsell_service_skip_click",eventPayloadProps,AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {

        }

        navigateBack()
    }

    /**
     * Hides the home, up and title parts of the action bar, then asks SnackbarUtils for a light
     * status bar.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<View>(IdRes.toolbar) as Toolbar
        this.setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        this.supportActionBar?.setHomeButtonEnabled(false)
        this.supportActionBar?.setDisplayShowHomeEnabled(false)
        this.supportActionBar?.setTitle("")
        SnackbarUtils.setLightStatusBar(this, true)
    }

    /**
     * Values land in views by position. As showService calls it, footerView gets the title,
     * hintView the subtitle, labelView the submit text, valueView the cancel text and titleView
     * the notes. labelView and valueView also act as the submit and skip buttons, so they are made
     * visible here.
     */
    private fun populateViews(title:String, hint:String, footer:String, value:String,label:String?, iconUrl:String,pointers:JSONArray?) {
        try {

            binding.footerView.text = title
            binding.hintView.text = hint
            binding.labelView.text = footer
            binding.labelView.visibility = View.VISIBLE
            binding.valueView.visibility = View.VISIBLE
            binding.valueView.text = value
            // Literal backslash-n sequences in the config text become real line breaks, so
            // "Fast\\nand easy" shows on two lines.
            binding.titleView.text = label?.replace("\\n","\n")

            // Requests the icon resized to the icon view's layout height, with placeholder and
            // error images, full disk caching and no animation.
            val requestBuilder: RequestBuilder<*> = Glide.with(this)
                .load(AppHelper.buildResizedImageUrl(this, iconUrl, binding.iconView.layoutParams.height))
                .apply(RequestOptions().placeholder(ColorRes.imagePlaceholder).error(ResourceIds.imageError).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
            requestBuilder.into(binding.iconView)

            // Each pointer string inflates one row, padded on top by pointerSpacing and appended
            // to contentLayout in array order. A null or empty array adds nothing.
            if(pointers!=null && pointers.length()>0) {
                for (i in 0 until pointers.length()) {
                    val pointerString = pointers.getString(i)
                    val pointerView = layoutInflater.inflate(ResourceIdsPrimary.itemPointer, null)
                    pointerView.findViewById<TextView>(IdRes.pointerText).text = pointerString
                    pointerView.setPadding(0,resources.getDimensionPixelSize(DimenRes.pointerSpacing), 0, 0)
                    binding.contentLayout.addView(pointerView)
                }
            }


        } catch (e: Exception) {
            // Errors here are only printed, so a failed populate still lets showService go on to
            // build the payload and wire the buttons.
            e.printStackTrace()
        }
    }

    /**
     * The chained optJSONObject calls on submitBtn, its data and cancelBtn are not null-safe, so a
     * missing object throws. That throw reaches the catch in onServicesLoaded.
     */
    private fun showService(serviceObject: JSONObject) {
        val trackingCode = serviceObject.optJSONObject("submitBtn").optJSONObject("data").optString("code") ?: ""
        val title = serviceObject.optString("title") ?: ""
        val subtitle = serviceObject.optString("subtitle") ?: ""
        val icon = serviceObject.optString("icon") ?: ""
        val submitText = serviceObject.optJSONObject("submitBtn").optString("text") ?: ""
        val cancelText = serviceObject.optJSONObject("cancelBtn").optString("text") ?: ""
        val notes = serviceObject.optString("notes") ?: ""
        val pointers = serviceObject.optJSONArray("pointers")

        val countryCode =
            AppPreferences.getInstance(applicationContext).getString("spk_country")


        populateViews(title, subtitle, submitText,cancelText,notes, icon,pointers)

        // Each field entry gives a key, a valueType and either a value or, for dynamic fields, a
        // source. Entries whose valueType or source matches none of the branches are left out of
        // the payload.
        val servicePayloadProps = serviceObject.optJSONObject("submitBtn").optJSONObject("data").optJSONArray("fields")
        val payloadPropertiesObject = JSONObject()

        if (servicePayloadProps != null && servicePayloadProps.length() > 0) {
            for (i in 0 until servicePayloadProps.length()) {
                if(servicePayloadProps.optJSONObject(i).optString("valueType") == "dynamic") {
                    // Dynamic user fields come from the refreshed user, and each of them throws if
                    // there is no app instance or no user.
                    if(servicePayloadProps.optJSONObject(i).optString("source") == "user_firstname") {
                        val key = servicePayloadProps.getJSONObject(i).getString("key")
                        val firstName = AppBase.getInstance()?.refreshUser()!!.user!!.firstName
                        payloadPropertiesObject.put(key,firstName)
                    } else if(servicePayloadProps.optJSONObject(i).optString("source") == "user_mobile") {
                        val key = servicePayloadProps.getJSONObject(i).getString("key")
                        val mobileNum = AppBase.getInstance()?.refreshUser()!!.user!!.mobile
                        payloadPropertiesObject.put(key,mobileNum)
                    } else if(servicePayloadProps.optJSONObject(i).optString("source") == "user_email") {
                        val key = servicePayloadProps.getJSONObject(i).getString("key")
                        val email = AppBase.getInstance()?.refreshUser()!!.user!!.email
                        payloadPropertiesObject.put(key,email)
                    } else if(servicePayloadProps.optJSONObject(i).optString("source") == "listing_url") {
                        // Example: street "Main Street" and objectId "abc" give the country site
                        // URL + "/listing/Main-Street/abc". With no ListingParcelable, or a blank
                        // street, the country code fills the street slot.
                        var streetName: String? = countryCode

                        if (extraParcelable != null && extraParcelable is ListingParcelable) {
                            streetName = (extraParcelable as ListingParcelable).addressStreetName
                        }

                        if (streetName.isNullOrBlank()) {
                            streetName = countryCode
                        }
                        streetName = streetName?.replace(" ", "-")

                        val WEB_FILE_PATH_LISTING = "/listing/"
                        val listingUrl = ApiConfig.getCountrySiteUrl(countryCode) + WEB_FILE_PATH_LISTING + streetName + "/" + objectId
                        payloadPropertiesObject.put(servicePayloadProps.getJSONObject(i).getString("key"),listingUrl)
                    }
                } else if(servicePayloadProps.optJSONObject(i).optString("valueType") == "string") {
                    // Typed values are read with the matching getter, so a missing value throws
                    // and aborts the whole setup through onServicesLoaded's catch.
                    payloadPropertiesObject.put(servicePayloadProps.getJSONObject(i).getString("key"),servicePayloadProps.getJSONObject(i).getString("value"))
                } else if(servicePayloadProps.optJSONObject(i).optString("valueType") == "integer") {
                    payloadPropertiesObject.put(servicePayloadProps.getJSONObject(i).getString("key"),servicePayloadProps.getJSONObject(i).getInt("value"))
                } else if(servicePayloadProps.optJSONObject(i).optString("valueType") == "double") {
                    payloadPropertiesObject.put(servicePayloadProps.getJSONObject(i).getString("key"),servicePayloadProps.getJSONObject(i).getDouble("value"))
                } else if(servicePayloadProps.optJSONObject(i).optString("valueType") == "boolean") {
                    payloadPropertiesObject.put(servicePayloadProps.getJSONObject(i).getString("key"),servicePayloadProps.getJSONObject(i).getBoolean("value"))
                } else if(servicePayloadProps.optJSONObject(i).optString("valueType") == "jsonObject") {
                    payloadPropertiesObject.put(servicePayloadProps.getJSONObject(i).getString("key"),servicePayloadProps.getJSONObject(i).getJSONObject("value"))
                } else if(servicePayloadProps.optJSONObject(i).optString("valueType") == "jsonArray") {
                    payloadPropertiesObject.put(servicePayloadProps.getJSONObject(i).getString("key"),servicePayloadProps.getJSONObject(i).getJSONArray("value"))
                }
            }
        }

        // Round-trips through a string to turn the org.json object into the Gson JsonObject that
        // BookingFormParams takes.
        val payloadProperties: JsonObject = JsonParser().parse(payloadPropertiesObject.toString()) as JsonObject

        // The submit button's code doubles as the booking form code.
        val formData = BookingFormParams(trackingCode, payloadProperties)
        val eventUserAction = serviceObject.optJSONObject("submitBtn")?.optJSONObject("data")?.optString("userAction")
        bindClickListeners(formData,eventUserAction,trackingCode,countryCode)
    }

    /**
     * Coming from onboarding, it restarts at the main screen in a fresh task, which clears this
     * one. Otherwise it opens the posted item by intention: 1 to 3 open listing details, 4 opens
     * shoutout details, and anything else just closes.
     */
    private fun navigateBack(){
        if(fromOnboarding) {
            val intent = Intent(this, MainNewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            when(intention) {
                1, 2, 3 -> {
                    val countryCode =
                        AppPreferences.getInstance(applicationContext).getString("spk_country")
                    // Country "PHL" uses a separate listing details screen.
                    val detailsActivityCls: Class<*> =  if(countryCode == "PHL")
                        ListingDetailsPHActivity::class.java
                    else ListingDetailsActivity::class.java

                    val detailsActivityIntent = Intent(this, detailsActivityCls)
                    detailsActivityIntent.putExtra("intent_xtra_listing_id", objectId)
                    if (extraParcelable != null) {
                        detailsActivityIntent.putExtra(
                            "intent_xtra_listing_parc",
                            extraParcelable!!
                        )
                    }
                    // The details screen receives the listing-posted message to show.
                    detailsActivityIntent.putExtra(
                        "intent_xtra_sb_msg",
                        resources.getString(
                            StringRes.listing_posted_message
                        )
                    )
                    startActivity(detailsActivityIntent)
                    finish()
                }
                4 -> {
                    val intent = Intent(this, ShoutoutDetailsActivity::class.java)
                    intent.putExtra("intent_xtra_shout_out_id", objectId)
                    if (extraParcelable != null) {
                        intent.putExtra("intent_xtra_shout_out", extraParcelable!!)
                    }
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
     * Fetches the "upsellData" config for the stored country with the app token, and routes the
     * result to onServicesLoaded or onServicesLoadError. The !! throws if there is no app
     * instance.
     */
    private fun loadUpsellData() {
        compositeDisposables.clear()
        val weakContext = WeakReference<Context>(this)
        val countryCode =
            AppPreferences.getInstance(applicationContext).getString("spk_country")
        val appBase = AppBase.getInstance()!!
        val upsellDisposable = ConfigApi.getInstance().getConfigDetails(weakContext, "upsellData", countryCode, appBase.token).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ response : ResponseBody -> this.onServicesLoaded(response) }, { throwable: Throwable -> this.onServicesLoadError(throwable) })
        compositeDisposables.add(upsellDisposable)
    }

    /**
     * Back never simply pops this screen; it always goes wherever navigateBack sends it.
     */
    override fun onBackPressed() {
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: the binding and the disposable container are set before the intention
        // check, so onDestroy after the early finish still finds an initialized container.
        binding = ToolbarSectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        compositeDisposables = CompositeDisposable()
        intention = intent.getIntExtra("intent_xtra_intention", -1)
        objectId = intent.getStringExtra("intent_xtra_obj_id")
        extraParcelable = intent.getParcelableExtra("intent_xtra_parcelable")
        fromOnboarding = intent.getBooleanExtra("intent_xtra_from_onboarding", false)

        if(intention == -1) {
            Toast.makeText(this,StringRes.genericError, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Skipped when the intention is missing, so only a screen that will load data creates the
        // dialog and the analytics instance.
        progressDialog = LoadingDialog(this)
        setupToolbar()
        if (AppHelper.isGooglePlayAvailable(this)) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }

        // The dialog opened here is closed by either load callback.
        progressDialog?.show()
        loadUpsellData()
    }

    override fun onDestroy() {
        if (!compositeDisposables.isDisposed) {
            compositeDisposables.dispose()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // setupToolbar hides the home button, but a home selection would still route to
        // navigateBack.
        if (item.itemId === android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs the offer view with the code, the optional userAction and the stored country. Any error
     * is swallowed.
     */
    private fun trackPageView(code: String, userAction: String?) {
        try {
            val eventPayloadProps  = JSONObject()
            eventPayloadProps.put("code",code)
            if(userAction!=null) {
                eventPayloadProps.put("userAction",userAction)
            }
            eventPayloadProps.put("countryCode",AppPreferences.getInstance(this).getString("spk_country"))
            AppBase.getInstance()?.trackEvent("upsell_service_page",eventPayloadProps, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
            if (AppHelper.isGooglePlayAvailable(this)) {
                firebaseAnalytics!!.logEvent("upsell_service_page", SnackbarUtils.jsonToBundle(eventPayloadProps))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * labelView submits the prebuilt form, imageView closes and valueView skips; all three report
     * the same code and userAction. Runs once per loaded config, after populateViews.
     */
    private fun bindClickListeners(formPreset: BookingFormParams,userAction: String?,code:String,countryCode:String) {
        binding.labelView.setOnClickListener {
            onSubmitClick(code,userAction,formPreset,countryCode,it)
        }
        binding.imageView.setOnClickListener {
            onCloseClick(code,userAction,it)
        }
        binding.valueView.setOnClickListener {
            onSkipClick(code,userAction,it)
        }
    }
}
