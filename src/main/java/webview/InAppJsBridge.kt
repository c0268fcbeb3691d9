package webview

import android.app.Activity
import android.view.View
import campaign.CampaignPayload

/**
 * The object an HTML in-app's page reaches as "moengageInternal": the screen, the campaign and the
 * in-app's view.
 */
internal class InAppJsBridge(val activity: Activity, val payload: CampaignPayload, val view: View?)
