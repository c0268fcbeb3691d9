/*
 * Collects a name, a mobile number and an email address for a callback request and submits them to
 * BookingApi. onCreate sets up the binding, the CountryViewModel and the loading dialog, then
 * prefills the fields and wires the listeners. The "is_ph_cashback" intent extra is read twice: in
 * onCreate it picks the local cashback banner or the agent service's remote banner, and in
 * validateAndSubmit it picks submitCashbackForm or submitBookingForm. The prefill and the country
 * picker both write the countryPhone field, which is later prepended to the typed mobile number.
 * Submissions are held in compositeDisposable, which is cleared before each new attempt and
 * disposed in onDestroy.
 */
package com.welsavo.ui.newonboarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api2.BookingApi
import app.binding.ToolbarBinding
import app.pin.CountryPickerDialog
import app.pin.LoadingDialog
import app.repository.UserRealmHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.configObjects.AgentServicesItem
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.BookingFormSubmissionDetails
import com.welsavo.models.retrofit.params.BookingFormSubmissionParams
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.ui.AuthActivity
import com.bumptech.glide.Glide
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.JsonFileStore
import util2.SnackbarUtils
import util2.getCountryInfo
import util2.isValidEmail
import util2.linkify
import util2.prependNewline

class AgentCallbackFormActivity : AuthActivity() {

    /**
     * Holds the Rx subscription of the current submission. validateAndSubmit clears it before
     * submitting again, and onDestroy disposes it. Both submit methods return early if it is null.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private lateinit var countryViewModel: CountryViewModel
    private var agentService: AgentServicesItem? = null
    private lateinit var binding: ToolbarBinding

    /**
     * Created in onCreate. It is shown while the remote banner loads and while a submission is in
     * flight, and dismissed by their callbacks.
     */
    var loadingDialog: LoadingDialog? = null
        private set

    /**
     * Set by populateUserInfo and changed by the country picker. countryPhone is the dial code
     * shown after a "+" in the label, and it is sent without the plus ahead of the mobile digits.
     */
    private var countryImageUrl: String? = null
    private var countryCode: String? = null
    private var countryPhone: String? = null
    /**
     * Name of the JSON file read only when the privacy policy link is tapped.
     */
    private var internalLinksFile: String? = null
    /**
     * Set from the "other_marketing_url" extra only in cashback mode, and sent as the marketing
     * URL by submitCashbackForm.
     */
    private var cashbackUrl: String? = null

    companion object

    /**
     * Maps the stored "spk_country" value to a links file: "PHL" gives the ph file, "MYS" gives
     * the my file, and any other value or null gives the default. If reading preferences throws,
     * the exception is printed and internalLinksFile stays null.
     */
    fun loadInternalLinksFile() {
        try {
            when {
                AppPreferences.getInstance(this).getString("spk_country") != null && (AppPreferences.getInstance(this)
                    .getString("spk_country") == "PHL") -> "internal_links_ph.json"
                AppPreferences.getInstance(this).getString("spk_country") != null && (AppPreferences.getInstance(this)
                    .getString("spk_country") == "MYS") -> "internal_links_my.json"
                else -> "internal_links.json"
            }.also { internalLinksFile = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs binding and countryViewModel, so onCreate assigns both first. It uses the stored user
     * record for the logged-in id. If the record exists and has a non-blank mobile, its country
     * info comes from mobileCountryCode. If there is no record, or its mobile is blank, the
     * country comes from the view model's chosen country. It then fills the country chip and wires
     * the picker, the toolbar, the collapse effect, the privacy link and the submit button.
     */
    fun populateUserInfo() {
        UserRealmHelper.getInstance().getUserRealm(
            null, MApplication.getInstance()?.loginUserId.toString()
        )?.let {
            if (!it.mobile.isNullOrBlank()) {
                val countryObj = it.mobileCountryCode?.let { code -> getCountryInfo(this, code) }
                countryImageUrl = countryObj?.optString("img")
                countryCode = it.mobileCountryCode
                countryPhone = countryObj?.optString("phone")

                // Only numbers starting with one of these three prefixes get prefilled, for
                // example "639171234567" becomes "9171234567". For any other number the mobile
                // field stays empty.
                if (it.mobile?.take(2) == "63" || it.mobile?.take(2) == "60" || it.mobile?.take(2) == "65") {
                    // Strip the two-digit country prefix
                    binding.secondFieldEditText.setText((it.mobile ?: it.unverifiedMobile).drop(2))
                }

                // A null lastName leaves firstName alone; otherwise a space joins them, so "Ana"
                // and "Cruz" give "Ana Cruz".
                it.firstName.let { firstName ->
                    it.lastName.let { lastName ->
                        binding.thirdFieldEditText.setText("$firstName${lastName?.let { " $lastName" } ?: ""}")
                    }
                }
                // The email field receives the record's email as stored, without validation.
                binding.firstFieldEditText.setText(it.email)
            } else {
                // If the view model has no chosen country either, the three country fields keep
                // their earlier values.
                countryViewModel.getChosenCountryObj()?.let { it1 ->
                    countryCode = it1.code
                    countryImageUrl = it1.img
                    countryPhone = it1.phone
                }
            }
        } ?: kotlin.run {
            countryViewModel.getChosenCountryObj()?.let { it1 ->
                countryCode = it1.code
                countryImageUrl = it1.img
                countryPhone = it1.phone
            }
        }

        // Uses whatever countryImageUrl holds after the branches above, including null.
        Glide.with(this).load(countryImageUrl).into(binding.includedLayout.iconView)
        binding.includedLayout.valueText.text = "+$countryPhone"
        binding.includedLayout.root.setOnClickListener {
            // Picking a country updates countryPhone, countryCode and the label before reading
            // "img". If "img" is missing, getString throws and the exception is caught, so the
            // flag is not reloaded but the dial code has already changed. Submission takes its
            // country from the view model, not from countryCode.
            CountryPickerDialog(this).setListener(object : CountryPickerDialog.CountrySelectionListener {
                override fun onCountrySelected(countryJSON: JSONObject) {
                    try {
                        countryPhone = countryJSON.optString("phone")
                        countryCode = countryJSON.optString("code")
                        binding.includedLayout.valueText.text = "+$countryPhone"

                        val countrItemUrl = AppHelper.buildImageUrl(
                            countryJSON.getString("img"),
                            resources.getDimensionPixelSize(R.dimen.imageWidth),
                            resources.getDimensionPixelSize(R.dimen.imageHeight)
                        )
                        Glide.with(this@AgentCallbackFormActivity).load(countrItemUrl)
                            .into(binding.includedLayout.iconView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onCancel() {}
            }).show()
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Sets the starting tint; the offset listener below overrides it while scrolling.
        binding.toolbar.navigationIcon?.let { icon ->
            DrawableCompat.setTint(
                icon, ContextCompat.getColor(
                    this,
                    R.color.iconTint
                )
            )
        }
        // Fade the toolbar in and darken its icon as the app bar collapses
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var previousOffset = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                // appBarLayout.y runs from 0 when expanded to minus the total scroll range when
                // collapsed, so the float ratio times -1 is 0 to 1. For a range of 400 and y of
                // -200, this gives 0.5 × 255 = 127.5, truncated to 127. A zero range with y of 0
                // gives NaN, which toInt turns into 0.
                val alpha = (255 * (appBarLayout.y / appBarLayout.getTotalScrollRange()) * -1).toInt()
                binding.toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))

                // Inverts the alpha so the icon goes from white when expanded to black when
                // collapsed, for example alpha 127 tints it rgb(128,128,128).
                binding.toolbar.navigationIcon?.let {
                    DrawableCompat.setTint(
                        it,
                        Color.rgb(
                            255 - alpha, 255 - alpha, 255 - alpha
                        )
                    )
                }

                // The title appears only in the last few steps of collapse, at alpha 250 to 255.
                if (alpha >= 250) {
                    binding.toolbarTitleText.visibility = View.VISIBLE
                } else {
                    binding.toolbarTitleText.visibility = View.GONE
                }
            }
        })

        // Makes the "Privacy Policy" text in the checkbox label tappable. The URL is read from
        // misc.privacyPolicy in the links file at tap time, so it depends on the file chosen by
        // loadInternalLinksFile.
        binding.checkBoxText.linkify(
            Pair("Privacy Policy", View.OnClickListener {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(
                        JsonFileStore.loadJsonFile(
                            this@AgentCallbackFormActivity,
                            internalLinksFile
                        ).getJSONObject("misc").getString("privacyPolicy")
                    )
                }
                startActivity(intent)
            })
        )
        binding.actionButton.setOnClickListener {
            validateAndSubmit()
        }
    }

    /**
     * agentService is assigned only here, so in cashback mode it stays null. Both listener
     * callbacks dismiss the dialog and return false, which lets Glide still deliver the image or
     * the failure result to imageView.
     */
    fun loadBannerImage() {
        loadingDialog?.show()
        agentService = intent.getParcelableExtra("agent_service")
        Glide.with(this).load(agentService?.booking_banner_url).listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                loadingDialog?.dismissDelayed()
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                loadingDialog?.dismissDelayed()
                return false
            }
        }).into(binding.imageView)
    }

    fun setCashbackBanner() {
        // Uses a bundled drawable, so no network load or loading dialog is involved.
        binding.imageView.setImageResource(R.drawable.cashbackBanner)
    }

    /**
     * Submits only when name, mobile and email are non-empty, the email passes isValidEmail, and
     * the checkbox is ticked.
     */
    fun validateAndSubmit() {
        if (!binding.thirdFieldEditText.text.isNullOrEmpty() && !binding.secondFieldEditText.text.isNullOrEmpty() && !binding.firstFieldEditText.text.isNullOrEmpty() && binding.firstFieldEditText.text.toString().isValidEmail() && binding.checkBox.isChecked
        ) {
            loadingDialog?.show()
            // clear cancels a still-running earlier submission but leaves the container usable for
            // the new one, unlike dispose.
            compositeDisposable?.clear()
            // Branches on the same extra that onCreate used to choose the banner.
            if (intent.getBooleanExtra("is_ph_cashback", false)) {// ph-cashback
                submitCashbackForm()
            } else {
                submitBookingForm()
            }
        } else {
            // Any failed check leads here. Each failing field is tinted and its message passes
            // through prependNewline with the text gathered so far before being appended. Email
            // reports either "required" or "invalid", never both.
            var errorsText = ""
            // Clears tints left by an earlier attempt, so a field that was corrected does not stay
            // red.
            resetFieldTints()
            if (binding.thirdFieldEditText.text.isNullOrEmpty()) {
                binding.thirdFieldLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.errorTint)
                errorsText += getString(R.string.gen_required_error_name).prependNewline(errorsText)
            }
            if (binding.secondFieldEditText.text.isNullOrEmpty()) {
                binding.secondFieldLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.errorTint)
                errorsText += getString(R.string.gen_required_error_mobile_no).prependNewline(errorsText)
            }
            if (binding.firstFieldEditText.text.isNullOrEmpty()) {
                binding.firstFieldLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.errorTint)
                errorsText += getString(R.string.gen_required_error_email).prependNewline(errorsText)
            } else if (!binding.firstFieldEditText.text.toString().isValidEmail()) {
                binding.firstFieldLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.errorTint)
                errorsText += getString(R.string.gen_error_email_invalid).prependNewline(errorsText)
            }
            if (!binding.checkBox.isChecked) {
                binding.checkBox.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.errorTint)
                errorsText += getString(R.string.gen_required_privacy_policy).prependNewline(errorsText)
            }
            if (errorsText.isNotBlank()) {
                SnackbarUtils.showSnackbar(binding.root, errorsText, null, 0)
            }
        }
    }

    /**
     * Restores the default tint on all four inputs that validation can mark.
     */
    fun resetFieldTints() {
        binding.thirdFieldLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.defaultTint)
        binding.secondFieldLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.defaultTint)
        binding.firstFieldLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.defaultTint)
        binding.checkBox.backgroundTintList = ContextCompat.getColorStateList(this, R.color.defaultTint)
    }

    /**
     * Form type, version, marketing URL, deal suffix and lead source come from agentService, and
     * become null if it is null. The version defaults to "0", and a non-numeric form_version makes
     * toInt throw.
     */
    fun submitBookingForm() {
        val host = this
        val compositeDisposable = compositeDisposable ?: return
        // The API receives a weak reference to the activity instead of a strong one.
        val formRef = WeakReference<Context>(host)

        val type = agentService?.form_type
        val version = agentService?.form_version ?: "0"
        val versionInt = version.toInt()
        val country = countryViewModel.getChosenCountryObj()?.code
        val userId = MApplication.getInstance()?.uid
        val name = binding.thirdFieldEditText.text.toString()
        // Concatenates the dial code and the typed digits with no separator, so "63" and
        // "9171234567" give "639171234567".
        val phone = countryPhone + binding.secondFieldEditText.text
        val email = binding.firstFieldEditText.text.toString()
        val webUrl = agentService?.web_url
        val dealNameSuffix = agentService?.deal_name_suffix
        val leadSource = agentService?.lead_source

        val param = BookingFormSubmissionDetails(
            accountId = userId,
            name = name,
            mobile = phone,
            email = email,
            marketingUrl = webUrl,
            dealNameSuffix = dealNameSuffix,
            leadSource = leadSource
        )

        val formParam = BookingFormSubmissionParams(
            formType = type,
            formVersion = versionInt,
            countryCode = country,
            details = param
        )

        // The request runs on the IO scheduler and its results arrive on the main thread. A
        // successful response opens OBBookingSuccessActivity, an unsuccessful one shows the
        // generic error, and a thrown error shows the network error. The dialog is dismissed in
        // every case.
        val d = BookingApi.submitBookingForm(
            formRef,
            formParam,
            MApplication.getInstance()?.token
        )!!.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody: BaseResponse ->
                DebugLog.logError("AgentCallbackFormActivity", "responseBody -- $responseBody")
                if (responseBody.isSuccessful) {
                    host.startActivity(Intent(host, OBBookingSuccessActivity::class.java))
                } else {
                    SnackbarUtils.showSnackbar(host.binding.root, host.getString(R.string.genericError), null, -1)
                }
                host.loadingDialog?.dismissDelayed()
            }, { e: Throwable ->
                DebugLog.logError("AgentCallbackFormActivity", "error -- $e")
                host.loadingDialog?.dismissDelayed()
                SnackbarUtils.showSnackbar(host.binding.root, host.getString(R.string.networkError), null, -1)
            })
        // Adding the subscription lets the next validateAndSubmit or onDestroy cancel it.
        compositeDisposable.add(d)
    }

    /**
     * Sends the same fields and handles the response the same way as submitBookingForm. The form
     * type, version 1, deal suffix, lead source and a single services tag are fixed here instead
     * of coming from agentService.
     */
    fun submitCashbackForm() {
        val host = this
        val compositeDisposable = compositeDisposable ?: return
        val formRef = WeakReference<Context>(host)

        val bookingVersion = 1
        val country = countryViewModel.getChosenCountryObj()?.code
        val userId = MApplication.getInstance()?.uid
        val name = binding.thirdFieldEditText.text.toString()
        val phone = countryPhone + binding.secondFieldEditText.text
        val email = binding.firstFieldEditText.text.toString()
        // Uses the URL that onCreate read from the intent in cashback mode.
        val webUrl = cashbackUrl.toString()
        val dealNameSuffix = "ABF"
        val leadSource = "App Booking Form (Android)"
        val tags = arrayOf("PH Cashback").asList()

        val param = BookingFormSubmissionDetails(
            accountId = userId,
            name = name,
            mobile = phone,
            email = email,
            marketingUrl = webUrl,
            dealNameSuffix = dealNameSuffix,
            services = tags,
            leadSource = leadSource
        )

        val formParam = BookingFormSubmissionParams(
            formType = "en-phl-contact-us",
            formVersion = bookingVersion,
            countryCode = country,
            details = param
        )

        val d = BookingApi.submitBookingForm(
            formRef,
            formParam,
            MApplication.getInstance()?.token
        )!!.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody: BaseResponse ->
                DebugLog.logError("AgentCallbackFormActivity", "responseBody -- $responseBody")
                if (responseBody.isSuccessful) {
                    host.startActivity(Intent(host, OBBookingSuccessActivity::class.java))
                } else {
                    SnackbarUtils.showSnackbar(host.binding.root, host.getString(R.string.genericError), null, -1)
                }
                host.loadingDialog?.dismissDelayed()
            }, { e: Throwable ->
                DebugLog.logError("AgentCallbackFormActivity", "error -- $e")
                host.loadingDialog?.dismissDelayed()
                SnackbarUtils.showSnackbar(host.binding.root, host.getString(R.string.networkError), null, -1)
            })
        compositeDisposable.add(d)
    }

    /**
     * The order matters: binding and countryViewModel must exist before populateUserInfo, and
     * internalLinksFile is chosen before the link that reads it is wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agent_callback_form)
        binding.lifecycleOwner = this
        countryViewModel =
            ViewModelProvider(
                owner = this,
                factory = object : ViewModelProvider.Factory {
                    // The factory ignores modelClass and always builds a CountryViewModel from the
                    // application, which is why the unchecked cast is needed.
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        @Suppress("UNCHECKED_CAST")
                        return CountryViewModel(applicationContext as MApplication) as T
                    }
                }).get(CountryViewModel::class.java)
        loadingDialog = LoadingDialog(this)

        loadInternalLinksFile()
        populateUserInfo()

        // Only cashback mode sets cashbackUrl; the other mode loads the banner and agentService
        // from the intent.
        if (intent.getBooleanExtra("is_ph_cashback", false)) {
            cashbackUrl = intent.getStringExtra("other_marketing_url")
            setCashbackBanner()
        } else {
            loadBannerImage()
        }
    }

    /**
     * Disposing cancels a pending submission so its callbacks do not touch a destroyed activity.
     * In RxJava, anything added to a disposed CompositeDisposable is disposed at once.
     */
    override fun onDestroy() {
        compositeDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        super.onDestroy()
    }
}
