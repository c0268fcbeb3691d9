/*
 * Shows a banner image above a WebView whose address is fetched at runtime. newInstance packs the
 * banner url, region, bucket and key into arguments, and onCreate unpacks them into fields. When
 * key is non-empty, onCreateView configures the WebView and asks ConfigApi for a link on an io
 * thread, then loads the result on the main thread through loadLink. The subscription sits in
 * disposables, which is recreated on each onCreateView and disposed in onDestroy.
 * ContentWebViewClient hands "tel:" links to the dialer.
 */
package app.content

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.fragment.app.Fragment
import api2.ConfigApi
import app.resources.AppBase
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.ResourceIds
import app.resources.ResourceIdsPrimary
import com.welsavo.models.responses.LinkResponse
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import util2.AppPreferences
import util2.DebugLog

class WebContentFragment : Fragment() {

    companion object {
        val TAG = WebContentFragment::class.java.simpleName

        private val keyBannerUrl = "banner_img_url"
        private val keyRegion = "wv_region"
        private val keyBucket = "wv_bucket"
        private val keyStorageKey = "wv_key"

        fun newInstance(bannerImgUrl: String?, region: String, bucket: String, key: String): WebContentFragment {
            val fragment = WebContentFragment()
            val args = Bundle()
            args.putString(keyBannerUrl, bannerImgUrl)
            args.putString(keyRegion, region)
            args.putString(keyBucket, bucket)
            args.putString(keyStorageKey, key)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * The response arrives asynchronously, so the link loads only if the fragment is still
         * visible and added, not removing and not detached. A failed response or an empty link is
         * only logged, and any exception thrown here is caught and dropped.
         */
        fun loadLink(fragment: WebContentFragment, view: WebView, data: LinkResponse) {
            try {
                if (!fragment.isVisible() || !fragment.isAdded()
                        || fragment.isRemoving() || fragment.isDetached()) {
                    return
                }
                if (data.isSuccessful() && !data._data?.link.isNullOrEmpty()) {
                    view.loadUrl(data._data?.link!!)
                } else {
                    DebugLog.logError(TAG, "Unable to retrieve data")
                }
            } catch (e: java.lang.Exception) {
            }
        }

        private fun printError(th: Throwable?) {
            th?.printStackTrace()
        }
    }

    private var bannerUrl: String? = null
    private var region: String? = null
    private var bucket: String? = null
    private var key: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getArguments() != null) {
            bannerUrl = requireArguments().getString(keyBannerUrl)
            region = requireArguments().getString(keyRegion)
            bucket = requireArguments().getString(keyBucket)
            key = requireArguments().getString(keyStorageKey)
        }
    }

    /**
     * Holds the pending link request; it is replaced on each onCreateView and disposed in
     * onDestroy.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(ResourceIdsPrimary.contentWebview, container, false)

        // The stored "spk_country" preference is passed to getLink together with region, bucket
        // and key.
        val app = AppPreferences.getInstance(context).getString("spk_country")
        // Any request left from an earlier view is disposed first. A fresh container is then
        // needed because a disposed CompositeDisposable disposes anything added to it at once.
        disposables.dispose()
        disposables = CompositeDisposable()

        val webView = view.findViewById<WebView>(IdRes.contentWebView)
        webView.setScrollbarFadingEnabled(true)
        // Without a key nothing is requested and the WebView stays blank; only the banner is set
        // up.
        if (!key.isNullOrEmpty()) {
            val webSettings = webView.getSettings()
            webSettings.setJavaScriptEnabled(true)
            webSettings.setDomStorageEnabled(true)
            webSettings.setLoadWithOverviewMode(true)
            webSettings.setUseWideViewPort(true)
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true)

            //Specifies whether the WebView should support zooming using its on-screen zoom controls and gestures. The particular zoom mechanisms that should be used can be set with setBuiltInZoomControls(boolean).
            // The default value is true.
            webSettings.setBuiltInZoomControls(false)
            // Sets whether the zoom controls will be displayed on the WebView's surface. The default value is true.
            webSettings.setDisplayZoomControls(false)
            // Sets whether the WebView should support zooming using its on-screen zoom controls and gestures. The particular zoom mechanisms that should be used can be set with setBuiltInZoomControls(boolean).
            // The default value is true.
            webSettings.setSupportZoom(false)
            webSettings.setDefaultTextEncodingName("utf-8")
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

            // Installed before the link request, so the first page load already goes through its
            // url handling.
            webView.setWebViewClient(ContentWebViewClient());

            if (disposables != null) {
                // The context goes in as a WeakReference. Errors are printed through doOnError,
                // and the empty error consumer keeps RxJava from treating them as unhandled.
                disposables?.add(ConfigApi.getInstance()
                        .getLink(WeakReference<Context>(context), AppBase.getInstance2()?.token, app, region, bucket, key)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError({ th -> printError(th) })
                        .subscribe({ data -> loadLink(this, webView, data) }, { _ -> })
                )
            }
        }

        val thumbnail = view.findViewById<ImageView>(IdRes.bannerImage)
        // A null or blank url skips Glide, leaving the image view as laid out.
        if (!bannerUrl.isNullOrBlank())
            Glide.with(this)
                    .load(bannerUrl)
                    .placeholder(ColorRes.imagePlaceholder)
                    .error(ResourceIds.bannerError)
                    .into(thumbnail)
        return view
    }

    /**
     * As an inner class it can call the fragment's startActivity to open the dialer.
     */
    private inner class ContentWebViewClient : WebViewClient() {

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // The page is never allowed to proceed on SSL errors.
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
        }

        /**
         * Returning true stops the WebView from loading a tel: url itself and opens the dialer
         * with it instead. Every other url returns false and loads in place. Only this String
         * overload is overridden.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("tel:")) {
                //Handle telephone call
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(url)
                startActivity(intent)
                return true
            }
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancels a pending link request, so loadLink is not reached after the fragment is
        // destroyed.
        if (!disposables.isDisposed())
            disposables.dispose()
        super.onDestroy()
    }
}
