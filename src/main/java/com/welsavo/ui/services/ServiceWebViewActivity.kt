/*
 * Shows a service's web page inside a WebView, using the BusinessPackage passed in the launching
 * intent. onCreate checks that the package has a URL, sets up the toolbar, shows a LoadingDialog
 * and hands it to the nested ServiceWebViewClient, which dismisses the dialog as loading
 * progresses and sends tel: links to the dialer. It also reports the opened page to analytics and
 * Intercom. onResume and onPause record in AppPreferences whether this screen is current.
 */
package com.welsavo.ui.services

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.resources.IdRes
import app.resources.AppBase as MainApplication
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import com.google.gson.Gson
import com.welsavo.models.pojo.BusinessPackage
import com.welsavo.ui.AuthActivity
import app.pin.LoadingDialog
import io.intercom.android.sdk.Intercom
import org.json.JSONObject
import io.reactivex.disposables.CompositeDisposable
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils

class ServiceWebViewActivity : AuthActivity() {
    companion object {
        val TAG = ServiceWebViewActivity::class.java.simpleName
    }

    /**
     * Read from the intent extra "intent_xtra_business_package"; it stays null when that extra is
     * missing, which sends onCreate down its early-exit path.
     */
    private var businessPackage: BusinessPackage? = null

    private var loader: LoadingDialog? = null

    private lateinit var compositeDisposables: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(ResourceIdsPrimary.activityServiceWebView)

        // Created before the URL check so that onDestroy, which still runs after an early
        // finish(), never reads this lateinit property uninitialised.
        compositeDisposables = CompositeDisposable()

        businessPackage = intent.getParcelableExtra("intent_xtra_business_package")

        // A missing package and a package without webUrl both give null here, so both cases show
        // the error toast and close the screen before any view setup.
        if (businessPackage?.webUrl == null) {

            Toast.makeText(this, StringRes.errorNoUrl, Toast.LENGTH_SHORT).show()

            finish()

            return
        }

        setupToolbar()

        loader = LoadingDialog(this)
        // The dialog must exist before setupWebView runs, because the WebViewClient captures this
        // reference when it is built; creating it later would leave the client holding null and
        // the dialog would never be dismissed.
        loader!!.show()

        setupWebView(businessPackage!!)

        // Report the opened service page to analytics and Intercom
        try {

            val jsonObject = JSONObject()

            jsonObject.put("service_id", businessPackage?._uid)

            jsonObject.put("service_name", businessPackage?.name)

            jsonObject.put("web_url", businessPackage?.webUrl)

            jsonObject.put(
                "countryCode",
                AppPreferences.getInstance(MainApplication.getInstance()).getString("spk_country")
            )

            // Sends one JSONObject with service id, name, URL and the stored country code, flagged
            // for both analytics and MoEngage.
            MainApplication.getInstance()?.trackEvent(
                "service_details_page",
                jsonObject,
                MainApplication.FLAG_ANALYTICS or MainApplication.FLAG_MOENGAGE
            )

            // Round-trips the same JSONObject through Gson into a HashMap, because Intercom takes
            // a Map rather than a JSONObject. The event name is "<country>~<service name>".
            val eventData = Gson().fromJson<HashMap<String, Any>>(jsonObject.toString(), HashMap::class.java).toMap()

            Intercom.client().logEvent(
                String.format(
                    "%s~%s",
                    AppPreferences.getInstance(MainApplication.getInstance()).getString("spk_country"),
                    businessPackage?.name
                ),
                eventData
            )

        } catch (ex: Exception) {
            // A tracking failure is only printed; the page has already started loading, so the
            // screen stays usable.
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {

        if (!compositeDisposables.isDisposed) {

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

    override fun onPause() {

        super.onPause()

        try {

            // Clears the current-activity marker to -1 while the screen is not in the foreground.
            // onResume sets it back to 121.
            AppPreferences.getInstance(
                this@ServiceWebViewActivity.applicationContext
            ).putInt(
                "spk_curr_activity", -1
            )

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onResume() {

        super.onResume()

        try {

            AppPreferences.getInstance(
                this@ServiceWebViewActivity.applicationContext
            ).putInt(
                "spk_curr_activity",
                121
            )

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {

            // Unlike spk_curr_activity, this key is not reset in onPause, so it still reads 121
            // after the user leaves this screen.
            AppPreferences.getInstance(
                this@ServiceWebViewActivity.applicationContext
            ).putInt(
                "spk_last_activity",
                121
            )

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun setupToolbar() {

        setSupportActionBar(findViewById(IdRes.toolbar))

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        supportActionBar!!.setHomeButtonEnabled(true)

        supportActionBar!!.setDisplayShowTitleEnabled(true)

        if (supportActionBar != null)
            supportActionBar!!.title = ""

        SnackbarUtils.setLightStatusBar(this, true)
    }

    fun setupWebView(bp: BusinessPackage) {

        val wbwDetail = findViewById<WebView>(IdRes.webView)

        // JavaScript, DOM storage and script-opened windows are switched on for the hosted page.
        // Zoom is enabled, but the on-screen zoom buttons are hidden.
        wbwDetail.settings.javaScriptEnabled = true

        wbwDetail.settings.domStorageEnabled = true

        wbwDetail.settings.loadWithOverviewMode = true

        wbwDetail.settings.useWideViewPort = true

        wbwDetail.settings.javaScriptCanOpenWindowsAutomatically = true

        wbwDetail.settings.builtInZoomControls = true

        wbwDetail.settings.displayZoomControls = false

        wbwDetail.settings.setSupportZoom(true)

        wbwDetail.settings.defaultTextEncodingName = "utf-8"

        wbwDetail.settings.userAgentString = "Android WebView"

        wbwDetail.settings.cacheMode = WebSettings.LOAD_DEFAULT

        wbwDetail.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        wbwDetail.webViewClient = ServiceWebViewClient(this, loader)

        // onCreate only calls this method after checking that webUrl is non-null.
        var loadUrl = bp.webUrl!!

        // The extra defaults to true, so callers that do not pass it still get the three
        // parameters webview=true, utm_source=app and utm_medium=android, applied in turn through
        // setUrlParam.
        if (intent.getBooleanExtra("intent_xtra_add_default_mobile_values", true)) {

            loadUrl = SnackbarUtils.setUrlParam(loadUrl, "webview", "true")

            loadUrl = SnackbarUtils.setUrlParam(loadUrl, "utm_source", "app")

            loadUrl = SnackbarUtils.setUrlParam(loadUrl, "utm_medium", "android")
        }

        DebugLog.logError(TAG, "loading web url " + loadUrl)

        wbwDetail.loadUrl(loadUrl)
    }

    /**
     * Holds the activity and loader as nullable references. Each callback uses ?. so that a null
     * activity or dialog is simply skipped.
     */
    class ServiceWebViewClient(var activity: AppCompatActivity?, var loader: LoadingDialog?) : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String?) {

            // Called on both page start and page finish; calling it on start lets the dialog go as
            // soon as navigation begins, without waiting for the full load.
            loader?.dismissDelayed()

            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {

            loader?.dismissDelayed()

            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {

            // The error is only logged; the WebView keeps its default error handling through
            // super.
            DebugLog.logError(TAG, " Error occured while loading the web page at Url" + error)

            super.onReceivedError(view, request, error)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            // tel: links open the dialer with the number prefilled and return true so the WebView
            // does not try to load them. Any other URL returns false and loads in the WebView.
            if (url.startsWith("tel:")) {

                val dialIntent = Intent(Intent.ACTION_DIAL)

                dialIntent.data = Uri.parse(url)

                activity?.startActivity(dialIntent)

                return true
            }

            return false
        }
    }
}
