/*
 * Runs one push inbox sync. It reads the last sync time and app-open flag from the preference
 * store, asks RemoteRepository for the campaigns, and passes each push the push helper recognizes
 * to NotificationHandler as a Bundle. It does not store the new state; the returned SyncResult
 * holds it, and SyncResult.save writes it under the same two keys.
 */
package sync

import android.content.Context
import android.os.Bundle
import app.files.SdkInstances
import app.push.util.NotificationHandler
import campaign.remote.RemoteRepository
import com.moengage.pushbase.MoEPushHelper
import logging.MoLogger
import sdk.SdkConfig
import state.TimedState
import utils.HttpRequests
import utils.TimeUtils

/**
 * The push inbox sync: asks the campaign service for the campaigns sent to this device since the
 * last sync (campaign.remote.RemoteRepository) and shows each campaign's push as a notification.
 */
class SyncManager private constructor() {

    private val tag = "PushAmp_3.2.00_SyncManager"

    fun sync(context: Context): SyncResult {
        val prefs = SdkInstances.getPreferenceStore(context, SdkConfig.getConfig())
        // A device that has never synced asks with time 0 and the app-open flag false.
        val request = TimedState(
            HttpRequests.getBaseRequest(context),
            prefs.getLong(KEY_LAST_UPDATED, 0L),
            prefs.getBoolean(KEY_APP_OPEN, false)
        )
        // Read before the fetch, and this time, not the time the answer came, becomes the result's
        // lastUpdated.
        val fetchedAt = TimeUtils.getCurrentTimestamp()
        val snapshot = RemoteRepository().fetchCampaignsFromServer(request)
        // A null list of campaigns shows nothing.
        snapshot.maps?.forEach { payload ->
            if (MoEPushHelper.getInstance().isFromMoEngagePlatform(payload)) {
                val bundle = Bundle()
                // Every entry is copied into the Bundle as a string.
                payload.forEach { (key, value) -> bundle.putString(key, value) }
                NotificationHandler.getInstance().handleNotification(context, bundle)
            } else {
                MoLogger.verbose("$tag sync() : not a campaign push, left: $payload")
            }
        }
        // The request returned is the one that was sent, and snapshot.enabled is passed as the
        // success flag.
        return SyncResult(request, SyncResult.Response(snapshot.enabled, fetchedAt))
    }

    companion object {
        const val KEY_LAST_UPDATED = "pushamp_last_updated"
        const val KEY_APP_OPEN = "pushamp_app_open"

        private val instance = SyncManager()

        @JvmStatic
        fun getInstance(): SyncManager = instance
    }
}
