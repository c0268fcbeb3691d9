/*
 * Declares the contract for the SDK's local persistent store: device and user identity, sync and
 * retry state, push and in-app switches, event data points and batches, inbox records, remote
 * configuration, attributes, timestamps and session values. It holds no logic. Properties declared
 * var can be read and written, while val properties are only readable here, and some of them are
 * written through separate setter methods.
 */
package app.storage

import app.config.SdkConfig
import app.feature.FeatureStatus
import logging2.Attribute
import logging2.BaseRequest
import logging2.CampaignRecord
import logging2.DeviceAttribute
import logging2.DeviceInfo
import logging2.DevicePreferences
import logging2.EditBaseCommand
import logging2.EventBatch
import logging2.EventRecord
import logging2.PushTokens
import logging2.RemoteConfig
import org.json.JSONException
import org.json.JSONObject

interface LocalRepository {

    //region Basic Information
    val instanceId: String
    var deviceId: String
    var appVersion: String
    val userId: String?
    val pushToken: String?
    val sdkInstance: FeatureStatus
    @get:Throws(JSONException::class)
    val baseRequest: BaseRequest

    /**
     * userId and pushToken read back as nullable, but these setters take non-null strings, so null
     * cannot be written through this interface.
     */
    fun setUserId(uniqueId: String)
    fun setPushToken(token: String)
    //endregion

    //region State Flags
    val isSyncEnabled: Boolean
    val isDataSyncPending: Boolean
    val isRetryRequired: Boolean
    var retryCount: Int
    var batchSize: Int
    //endregion

    //region Push & In-App State
    fun setPushEnabled(isEnabled: Boolean)
    fun setPushOptIn(isOptedIn: Boolean)
    fun setInAppEnabled(isEnabled: Boolean)
    fun setCrashReportingEnabled(enable: Boolean)
    fun resetRetryCount()
    fun clearData()
    //endregion

    //region Data Points
    fun insertDataPoint(dataPoint: EventRecord): Long
    fun insertDataPoints(dataPoints: List<EventRecord>)
    fun getDataPointBatch(batchSize: Int): List<EventRecord>
    fun clearDataPoints()
    //endregion

    //region Batches
    val hasPendingEvents: Boolean
    fun getBatches(batchSize: Int): List<EventBatch>
    fun insertBatch(batch: EventBatch): Long
    fun updateBatch(batchData: EventBatch): Int
    fun deleteBatch(batch: EventBatch): Int
    fun clearEvents()
    //endregion

    //region Inbox
    val lastInboxTime: Long
    val nextInboxTime: Long
    fun insertInboxData(inboxData: CampaignRecord): Long
    fun clearInboxData()
    //endregion

    //region Remote Config, Device & User Data
    var remoteConfig: RemoteConfig
    val devicePreferences: DevicePreferences
    val pushTokens: PushTokens
    val suppressedIds: Set<String>?
    val userSession: EditBaseCommand?
    @get:Throws(JSONException::class)
    val payloadJson: JSONObject
    val deviceInfo: DeviceInfo

    /**
     * Like setUserId, setSuppressedIds and setUserSession take non-null values even though the
     * matching properties are nullable.
     */
    fun setSuppressedIds(ids: Set<String>)
    fun setUserSession(session: EditBaseCommand)
    @Throws(JSONException::class)
    fun buildSyncPayload(
        devicePreferences: DevicePreferences,
        pushTokens: PushTokens,
        sdkConfig: SdkConfig
    ): JSONObject
    //endregion

    //region Attributes
    fun getAttribute(attributeName: String): Attribute?
    fun insertAttribute(attribute: Attribute)
    fun updateAttribute(attribute: Attribute)
    fun getDeviceAttribute(attributeName: String): DeviceAttribute?
    fun insertDeviceAttribute(deviceAttribute: DeviceAttribute)
    //endregion

    //region Timestamps
    var lastSyncTime: Long
    fun setLastTrackedTime(time: Long)
    fun setLastEventTime(lastEventTiming: Long)
    //endregion

    //region Session
    fun setSessionValue(key: String, value: String)
    //endregion
}
