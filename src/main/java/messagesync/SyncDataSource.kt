/*
 * Gives message sync what it needs: the feature status, the enabled check, the remote config, the
 * sync interval and the base request, plus a stored last-sync time that can be read, set or
 * cleared.
 */
package messagesync

import app.feature.FeatureStatus
import logging2.BaseRequest
import org.json.JSONException
import config.RemoteConfig

interface SyncDataSource {
    fun getSyncStore(): FeatureStatus
    fun resetLastSync()

    @Throws(JSONException::class)
    fun getBaseRequest(): BaseRequest
    fun isSyncEnabled(): Boolean
    fun getLastSyncTime(): Long
    fun getSdkInfo(): RemoteConfig
    fun setLastSyncTime(syncTime: Long)
    fun getMessageSyncInterval(): Long
}
