/*
 * Applies a fixed set of WebView settings: DOM storage and JavaScript on, a wide viewport with
 * overview mode, and pinch zoom without on-screen controls. It also sets UTF-8 as the default
 * encoding, uses default caching and renders through a hardware layer.
 */
package ui.compose.utility

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

object WebSettingsConfigurator {

    fun configure(webView: WebView) {
        webView.settings.apply {
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = true
            displayZoomControls = false
            setSupportZoom(true)
            defaultTextEncodingName = "utf-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }
}
