/*
 * Builds an in-app view from campaign HTML. The campaign's asset files are downloaded first, and
 * if any download fails no view is built and the failure is recorded. After that a RelativeLayout
 * sized to the device is created, and a transparent WebView is added to it. The WebView loads the
 * HTML with a base URL pointing at the campaign's local asset folder and exposes a JavaScript
 * bridge. The layout takes focus so that a back-key press dismisses the campaign through
 * InAppActionHandler.
 */
package inapp

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.action.CtaAction
import actions.ActionEvent
import sdk.SdkConfig
import logging.MoLogger
import model.DeviceDimensions
import model.HtmlCampaignPayload
import inapp2.InAppImageManager
import utils.MoEUtils
import webview.InAppJsBridge
import webview.InAppWebView
import webview.InAppWebViewClient

/**
 * This class contains the code for initialising an in-app from html data.
 */
internal class HtmlInAppView(
  val activity: Activity,
  private val payload: HtmlCampaignPayload,
  val viewCreationMeta: ViewCreationMeta
) : InAppViewBase(activity, payload, viewCreationMeta) {

  private val TAG = "InApp_5.2.2_HtmlViewEngine"

  /**
   * Holds the built layout. It stays null until createInApp succeeds, and it is passed to the JS
   * bridge and to the dismiss action.
   */
  private var view: View? = null

  private val statusBarHeight: Int = viewCreationMeta.statusBarHeight

  private val deviceDimensions: DeviceDimensions = viewCreationMeta.deviceDimensions

  /**
   * When downloads fail this returns whatever view already holds, which is null on a first
   * attempt.
   */
  fun createInApp(): View? {
    MoLogger.verbose("$TAG createInApp() : Will try to create in-app view for campaign-id: ${payload.campaignId}")

    MoLogger.verbose("$TAG createInApp() : Device Dimensions: $deviceDimensions, Status Bar statusBarHeight: $statusBarHeight")

    if (!downloadAssets()) {
      return view
    }

    view = buildInAppLayout()
    return view
  }

  /**
   * Here we add the HTML content inside the WebView with transparent background.
   */
  private fun buildInAppLayout(): View {
    val layout = RelativeLayout(activity)

    layout.id = 20001
    // Sized to the device dimensions taken from the creation meta.
    layout.layoutParams = RelativeLayout.LayoutParams(
      deviceDimensions.width,
      deviceDimensions.height
    )

    // This per-campaign folder becomes the page's base URL, so relative references in the HTML
    // resolve to the downloaded files.
    val assetsPath = InAppImageManager(activity).getHtmlPath(payload.campaignId)
    addWebView(layout, assetsPath)

    // Focus setup must follow the WebView so the layout can receive the back key.
    configureViewListeners(layout)
    return layout
  }

  @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
  fun addWebView(container: ViewGroup, assetsPath: String) {
    activity.runOnUiThread {
      MoLogger.verbose("$TAG createWebView() : will create webview.")
      val webView = InAppWebView(activity)
      webView.id = View.generateViewId()
      val webSettings = webView.settings
      val inAppConfig = SdkConfig.getInstance().inAppConfig
      // JavaScript follows the in-app config, while the wide viewport and overview mode fit the
      // page to the view's width.
      webSettings.javaScriptEnabled = inAppConfig.isJavaScriptEnabled
      webSettings.useWideViewPort = true
      webSettings.loadWithOverviewMode = true
      webSettings.displayZoomControls = false
      webSettings.domStorageEnabled = true
      webSettings.allowFileAccess = true

      // Set the web client.
      webView.webViewClient = InAppWebViewClient(payload)
      // The page's scripts reach the bridge under a fixed interface name.
      val jsInterface = InAppJsBridge(activity, payload, view)
      webView.addJavascriptInterface(jsInterface, "moengageInternal")

      // Loads the HTML string as UTF-8 text/html against the asset folder's file URL, with no
      // history URL.
      webView.loadDataWithBaseURL(
        buildAssetsUrl(assetsPath),
        payload.htmlData,
        "text/html",
        "utf-8",
        null
      )

      webView.layoutParams = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      // A transparent background leaves only the HTML content drawn over the activity.
      webView.setBackgroundColor(Color.TRANSPARENT)
      container.addView(webView)
    }
  }

  /**
   * The back key is handled like a dismiss call-to-action, going through the same action handler.
   */
  private fun dismiss() {
    InAppActionHandler().handleAction(
      activity,
      view, ActionEvent(CtaAction.DISMISS),
      payload
    )
  }

  /**
   * This returns true when the payload has no assets. Otherwise every URL must be saved; for
   * example, 3 URLs with 2 saved records a download failure stamped with the current ISO time and
   * returns false.
   */
  private fun downloadAssets(): Boolean {
    if (payload.assets != null) {
      val assets = payload.assets
      val resources = assets.urls

      val noOfSuccessfulDownloads =
        InAppImageManager(activity).downloadAndSaveFiles(payload.campaignId, resources)
      val noOfFilesToDownload = resources.size

      if (noOfSuccessfulDownloads != noOfFilesToDownload) {
        InAppStateHolder.getRepository().recordDownloadFailure(
          campaignPayload,
          MoEUtils.currentISOTime(),
          "IMP_FILE_DWNLD_FLR"
        )
        MoLogger.error("$TAG downloadAssets() : can't create in-app, download assets failed.")
        return false
      }
    }
    return true
  }

  private fun buildAssetsUrl(assetsPath: String): String {
    return "file://$assetsPath/"
  }

  /**
   * Makes the layout focusable and requests focus so key events reach its key listener.
   */
  private fun configureViewListeners(view: View) {
    view.isClickable = true
    view.isFocusable = true
    view.isFocusableInTouchMode = true
    view.requestFocus()
    view.onFocusChangeListener =
      View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
        MoLogger.verbose(
          "$TAG onFocusChanged() : ${v.id} : $hasFocus ${v.findFocus()?.id}"
        )
      }
    view.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
      try {
        MoLogger.verbose("$TAG inAppView() : onKey() : $keyCode ${event.action}")
        // Only ACTION_DOWN of the back key dismisses, so the matching ACTION_UP does not fire a
        // second dismiss. Every other key, and any exception, falls through to false and is not
        // consumed.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
          MoLogger.verbose("$TAG handleBackPress() : on back button pressed")
          dismiss()
          return@setOnKeyListener true
        }
      } catch (e: java.lang.Exception) {
        MoLogger.error("$TAG onKey() : ", e)
      }
      false
    }
  }
}
