/*
 * Implements SyncDataSource on top of per-config SDK instances and the global ConfigManager.
 * getLastSyncTime, setLastSyncTime and resetLastSync all use the preference key last_message_sync.
 * A missing or removed key reads back as 0.
 */
package messagesync

import android.content.Context
import app.files.SdkInstances
import utils.HttpRequests
import logging2.BaseRequest
import org.json.JSONException
import config.ConfigManager
import config.RemoteConfig
import sdk.SdkConfig
import app.feature.FeatureStatus

class SyncDataSourceImpl(val context: Context, val config: SdkConfig) : SyncDataSource {

    override fun getSyncStore(): FeatureStatus {
        return SdkInstances.getLocalRepository(context, config).sdkInstance
    }

    override fun resetLastSync() {
        SdkInstances.getPreferenceStore(context, config).remove("last_message_sync")
    }

    @Throws(JSONException::class)
    override fun getBaseRequest(): BaseRequest {
        return HttpRequests.getBaseRequest(context)
    }

    /**
     * Reads the enabled flag from the same repository object that getSyncStore returns, fetched
     * again on each call.
     */
    override fun isSyncEnabled(): Boolean {
        return SdkInstances.getLocalRepository(context, config).sdkInstance.isSdkEnabled
    }

    override fun getLastSyncTime(): Long {
        return SdkInstances.getPreferenceStore(context, config)
            .getLong("last_message_sync", 0)
    }

    /**
     * getSdkInfo and getMessageSyncInterval read the global ConfigManager and ignore context and
     * config.
     */
    override fun getSdkInfo(): RemoteConfig {
        return ConfigManager.config
    }

    override fun setLastSyncTime(syncTime: Long) {
        SdkInstances.getPreferenceStore(context, config).putLong("last_message_sync", syncTime)
    }

    override fun getMessageSyncInterval(): Long {
        return ConfigManager.config.messageSyncInterval
    }

}
