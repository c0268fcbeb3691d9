package webview

import android.content.Context
import android.webkit.WebView

/** The WebView an HTML in-app is drawn in. */
internal class InAppWebView(context: Context) : WebView(context)
