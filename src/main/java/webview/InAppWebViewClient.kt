package webview

import android.webkit.WebViewClient
import campaign.CampaignPayload

/** The web client of an HTML in-app's WebView, for the campaign it shows. */
internal class InAppWebViewClient(val payload: CampaignPayload) : WebViewClient()
