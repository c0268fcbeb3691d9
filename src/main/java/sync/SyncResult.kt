package sync

import android.content.Context
import app.files.SdkInstances
import logging2.BaseRequest
import sdk.SdkConfig
import state.TimedState

/**
 * A push inbox sync: the request it sent and the service's answer (whether it succeeded, and the
 * time the campaigns were fetched up to). save keeps the state that the next sync is asked with.
 */
class SyncResult(@JvmField val request: BaseRequest, @JvmField val response: Response) {

    class Response(val isSuccessful: Boolean, val lastUpdated: Long)

    fun save(context: Context, state: TimedState) {
        val prefs = SdkInstances.getPreferenceStore(context, SdkConfig.getConfig())
        prefs.putLong(SyncManager.KEY_LAST_UPDATED, state.timestamp)
        prefs.putBoolean(SyncManager.KEY_APP_OPEN, state.active)
    }
}
