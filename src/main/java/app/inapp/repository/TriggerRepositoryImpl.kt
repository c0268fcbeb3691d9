/*
 * Persists device-trigger campaigns in the DEVICE_TRIGGERS table of the interaction store, and
 * keeps trigger timing values (last sync, last show, minimum delay, DND window) in the preference
 * store. Read queries filter on status 'active' and hand their cursors to CampaignMapper, closing
 * them in finally blocks. Queries, the upsert and the expiry delete catch exceptions, log them and
 * fall back to an empty, null or zero result. addOrUpdateCampaigns reads storedCampaigns2 first
 * and then either bulk-inserts or runs mergeCampaign before updateCampaign, so stored ids and show
 * stats survive a resync.
 */
package app.inapp.repository

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import model.Campaign
import model.DndSettings
import sdk.SdkConfig
import app.feature.FeatureStatus
import app.files.SdkInstances
import app.rtt.RttEntity
import config.response.SdkStorage
import utils.HttpRequests
import utils.TimeUtils
import logging.MoLogger
import logging2.BaseRequest
import logging2.DevicePreferences
import org.json.JSONException
import query.QueryParams
import query.WhereClause

class TriggerRepositoryImpl constructor(
    val context: Context,
    val sdkConfig: SdkConfig
) : TriggerRepository {
    /**
     * Prefix for every log message written by this class.
     */
    val tag = "RTT_1.2.00_LocalRepositoryImpl"
    val campaignMapper: CampaignMapper = CampaignMapper()
    /**
     * Resolved once at construction and shared by all table reads and writes below, whereas the
     * preference store is looked up again on every access.
     */
    val interactionDataContainer = SdkInstances.getInteractionStore(context)
    /**
     * Resolved through the local repository on every read, so nothing is cached here.
     */
    override val sdkInstance: FeatureStatus
        get() = SdkInstances.getLocalRepository(context, sdkConfig).sdkInstance

    /**
     * Removes the sync, show and DND preference keys, then deletes from DEVICE_TRIGGERS with a
     * null where clause.
     */
    override fun clearData() {
        val sharedPrefsContainer = SdkInstances.getPreferenceStore(context, sdkConfig)
        sharedPrefsContainer.remove("dt_last_sync_time")
        sharedPrefsContainer.remove("dt_last_show_time")
        sharedPrefsContainer.remove("dt_dnd_end")
        sharedPrefsContainer.remove("dt_dnd_start")

        interactionDataContainer.delete("DEVICE_TRIGGERS", null)
    }

    override val baseRequest: BaseRequest
        @Throws(JSONException::class)
        get() = HttpRequests.getBaseRequest(context)
    override val isTriggerEnabled: Boolean
            /*
             * This method returns the state [Enable/Disable] of the IAM Trigger processing
             */
            get() {
                // Read from the SdkStorage device preferences on every access rather than cached.
                val localRepository: SdkStorage =
                    SdkInstances.getLocalRepository(context, sdkConfig)
                val devicePreferences: DevicePreferences = localRepository.devicePreferences
                return devicePreferences.triggerEnabled
            }
    override var lastSyncTime: Long
            get() {
                // Defaults to 0 when no sync time has been stored.
                return SdkInstances.getPreferenceStore(context, sdkConfig)
                    .getLong("dt_last_sync_time", 0L)
            }
            set(lastSyncTime) {
                SdkInstances.getPreferenceStore(context, sdkConfig)
                    .putLong("dt_last_sync_time", lastSyncTime)
            }

    /*
     * This method returns the active campaign with the given id
     */
    override fun getCampaignById(campaignId: String): Campaign? {
        var campaign: Campaign? = null
        var cursor: Cursor? = null
        try {
            cursor = interactionDataContainer.query(
                "DEVICE_TRIGGERS",
                queryParams = QueryParams(
                    projection = RttEntity.PROJECTION,
                    whereClause = WhereClause(
                        "campaign_id = ? AND status = ?",
                        arrayOf(campaignId, "active")
                    ),
                    orderBy = RttEntity.ORDER_BY
                )
            )
            // The early return still runs the finally block, so the cursor is closed. A missing or
            // empty result yields null, and if several active rows share the id, only the first in
            // RttEntity.ORDER_BY order is mapped.
            if (null == cursor || !cursor.moveToFirst()) {
                return null
            }
            campaign = campaignMapper.campaignFromCursor(cursor)
        } catch (e: Exception) {
            // On failure the error is logged and campaign stays null, so callers see the same
            // result as for a missing campaign.
            MoLogger.error("$tag getCampaignById() : ", e)
        } finally {
            cursor?.close()
        }
        return campaign
    }

    /*
     * This method returns the active campaigns for the given event
     */
    override fun getCampaignsForEvent(eventName: String): List<Campaign> {
        var cursor: Cursor? = null
        var campaigns: List<Campaign> = emptyList()
        try {
            cursor = interactionDataContainer.query(
                "DEVICE_TRIGGERS",
                queryParams = QueryParams(
                    projection = RttEntity.PROJECTION,
                    whereClause = WhereClause(
                        "event_name = ? AND status = ?",
                        arrayOf(eventName, "active")
                    ),
                    orderBy = RttEntity.ORDER_BY
                )
            )
            if (cursor == null) {
                return emptyList()
            }
            // The non-null cursor is passed to the mapper without being moved first.
            campaigns = campaignMapper.campaignsFromCursor(cursor)
        } catch (e: Exception) {
            // On failure the empty list assigned above is returned.
            MoLogger.error("$tag getCampaignsForEvent() : ", e)
        } finally {
            cursor?.close()
        }
        return campaigns
    }

    override var minimumDelay2: Long
            get() {
                // Defaults to 0 when no delay has been stored.
                return SdkInstances.getPreferenceStore(context, sdkConfig)
                    .getLong("dt_minimum_delay", 0L)
            }
            set(delay) {
                SdkInstances.getPreferenceStore(context, sdkConfig)
                    .putLong("dt_minimum_delay", delay)
            }

    /*
     * This method returns the list of active in app ids
     */
    override val activeCampaignIds2: Set<String>
            get() {
                var cursor: Cursor? = null
                // LinkedHashSet keeps the ids in cursor order while dropping duplicates.
                val ids = LinkedHashSet<String>()
                try {
                    cursor = interactionDataContainer.query(
                        "DEVICE_TRIGGERS",
                        queryParams = QueryParams(
                            projection = arrayOf("campaign_id"),
                            whereClause = WhereClause(
                                "status = ?",
                                arrayOf("active")
                            )
                        )
                    )
                    // The cursor starts before the first row, so moveToNext both advances and
                    // reads the first row; the count check skips empty results.
                    if (null != cursor && cursor.count != 0) {
                        while (cursor.moveToNext()) {
                            val campaignId = cursor.getString(0)
                            // Ids that TimeUtils.isNullOrEmpty flags are skipped.
                            if (!TimeUtils.isNullOrEmpty(campaignId)) {
                                ids.add(campaignId)
                            }
                        }
                    }
                } catch (e: Exception) {
                    MoLogger.error("$tag getActiveCampaignIds() : ", e)
                } finally {
                    cursor?.close()
                }
                return ids
            }

    /*
     * This method returns the trigger events for active in app
     */
    override val triggerEvents2: Set<String>
            get() {
                var cursor: Cursor? = null
                // HashSet collapses campaigns that share an event into one entry and keeps no
                // order; for example, active rows with events 'a', 'a' and 'b' give {'a', 'b'}.
                val events: MutableSet<String> = HashSet()
                try {
                    cursor = interactionDataContainer.query(
                        "DEVICE_TRIGGERS",
                        queryParams = QueryParams(
                            projection = arrayOf("event_name"),
                            whereClause = WhereClause(
                                "status = ?",
                                arrayOf("active")
                            )
                        )
                    )
                    if (null != cursor && cursor.moveToFirst()) {
                        // The do-while reads the row that moveToFirst already selected before
                        // advancing.
                        do {
                            events.add(cursor.getString(0))
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    MoLogger.error("$tag getTriggerEvents() : ", e)
                } finally {
                    cursor?.close()
                }
                return events
            }
    override var lastShowTime: Long
            get() {
                // Defaults to 0 when no show has been recorded.
                return SdkInstances.getPreferenceStore(context, sdkConfig)
                    .getLong("dt_last_show_time", 0L)
            }
            set(lastShowTime) {
                SdkInstances.getPreferenceStore(context, sdkConfig)
                    .putLong("dt_last_show_time", lastShowTime)
            }

    /*
     * This method is for Adding or updating the campaigns
     */
    override fun addOrUpdateCampaigns(campaigns: List<Campaign>) {
        try {
            // Read once up front, so campaigns inserted during this call are not seen by later
            // lookups in the loop, and repeated new ids in the incoming list are each inserted.
            val storedCampaigns = storedCampaigns2
            // An empty table takes the bulk path: every campaign is converted and written in one
            // insertAll call, with no merge step.
            if (storedCampaigns.isEmpty()) {
                val contentValues = ArrayList<ContentValues>(campaigns.size)
                for (triggerCampaign in campaigns) {
                    contentValues.add(campaignMapper.toContentValues(triggerCampaign))
                }
                interactionDataContainer.insertAll(
                    "DEVICE_TRIGGERS",
                    contentValues
                )
            } else {
                for (triggerCampaign in campaigns) {
                    // singleOrNull returns null both when no stored row matches and when more than
                    // one does, so either case goes to insertCampaign. Example: stored A(id 5) and
                    // incoming A and B, so A takes id 5 and its show stats and updates row 5,
                    // while B is inserted.
                    val existingCampaign: Campaign? = storedCampaigns.singleOrNull {
                        it.campaignId == triggerCampaign.campaignId
                    }
                    if (null != existingCampaign) {
                        mergeCampaign(
                            triggerCampaign,
                            existingCampaign
                        )                      //copy old data into entry
                        // updateCampaign matches on triggerCampaign.id, so it must follow
                        // mergeCampaign, which sets that id to the stored row's id.
                        updateCampaign(triggerCampaign)
                    } else {
                        insertCampaign(triggerCampaign)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception stops processing of the remaining campaigns and is only logged.
            MoLogger.error("$tag addOrUpdateCampaigns() : ", e)
        }
    }

    /**
     * Returns whatever the store's insert returns for the new row.
     */
    fun insertCampaign(triggerCampaign: Campaign): Long {
        val contentValues = campaignMapper.toContentValues(triggerCampaign)
        return interactionDataContainer.insert(
            "DEVICE_TRIGGERS",
            contentValues
        )
    }

    /*
     * This method updates the show count and last show time of the campaign
     */
    override fun updateCampaignShowCount(campaign: Campaign): Int {
        // Only show_count and last_show_time are written, leaving the rest of the row untouched.
        // The row is chosen by campaign.id, and the result is the store's updated-row count.
        val newContentValues = ContentValues()
        newContentValues.put("last_show_time", campaign.showStats.lastShownTime)
        newContentValues.put("show_count", campaign.showStats.showCount)
        return interactionDataContainer.update(
            "DEVICE_TRIGGERS", newContentValues,
            WhereClause("_id = ? ", arrayOf(campaign.id.toString()))
        )
    }

    /**
     * Unlike the getters above, this reads every row regardless of status, so addOrUpdateCampaigns
     * also matches inactive and expired campaigns. It is empty when the table is empty or the
     * query fails.
     */
    val storedCampaigns2: List<Campaign>
        get() {
            var list: List<Campaign> = emptyList()
            var cursor: Cursor? = null
            try {
                cursor = interactionDataContainer.query(
                    "DEVICE_TRIGGERS",
                    queryParams = QueryParams(
                        projection = RttEntity.PROJECTION,
                        whereClause = null
                    )
                )
                if (cursor != null && cursor.moveToFirst()) {
                    // The cursor is already on the first row when the mapper receives it.
                    list = campaignMapper.campaignsFromCursor(cursor)
                }
            } catch (e: Exception) {
                MoLogger.error("$tag getStoredCampaigns() : ", e)
            } finally {
                cursor?.close()
            }
            return list
        }

    /**
     * Deletes rows whose expiry_time is below expiryTime or whose status is 'expired'. For
     * example, expiryTime 1000 removes a row expiring at 999 but keeps one at 1000 unless it is
     * marked expired. Returns the deleted count, or 0 if the delete throws.
     */
    override fun removeExpiredCampaigns(expiryTime: Long): Int {
        var numRowsDeleted2 = 0
        try {
            numRowsDeleted2 = interactionDataContainer.delete(
                "DEVICE_TRIGGERS",
                WhereClause(
                    selection = "expiry_time < ? OR status = ?",
                    selectionArgs = arrayOf(
                        expiryTime.toString(),
                        "expired"
                    )
                )
            )
            MoLogger.verbose(" $tag removeExpiredCampaigns(): Number of device triggers records deleted: $numRowsDeleted2")
        } catch (e: Exception) {
            MoLogger.error("$tag removeExpiredCampaigns() : ", e)
        }
        return numRowsDeleted2
    }

    override var dndTime: DndSettings
            get() {
                // An unset start or end reads back as -1.
                return DndSettings(
                    SdkInstances.getPreferenceStore(context, sdkConfig)
                        .getLong("dt_dnd_start", -1L),
                    SdkInstances.getPreferenceStore(context, sdkConfig)
                        .getLong("dt_dnd_end", -1L)
                )
            }
            set(dndTime) {
                val prefs = SdkInstances.getPreferenceStore(context, sdkConfig)
                prefs.putLong("dt_dnd_start", dndTime.startTime)
                prefs.putLong("dt_dnd_end", dndTime.endTime)
            }

    /**
     * Overwrites every mapped column of the row whose _id equals triggerCampaign.id and returns
     * the updated-row count.
     */
    fun updateCampaign(triggerCampaign: Campaign): Int {
        val contentValues = campaignMapper.toContentValues(triggerCampaign)
        return interactionDataContainer.update(
            "DEVICE_TRIGGERS",
            contentValues,
            WhereClause(
                "_id = ? ",
                arrayOf(triggerCampaign.id.toString())
            )
        )
    }

    /*
     * Copies the stored id, show stats and, if unset, the insert time into the new campaign
     */
    fun mergeCampaign(
        newCampaign: Campaign,
        existingCampaign: Campaign
    ) {
        newCampaign.id = existingCampaign.id
        // showStats is assigned by reference, so both campaigns share the same object afterwards.
        newCampaign.showStats = existingCampaign.showStats
        // -1 marks an unset insert time; any other value already on the new campaign is kept.
        if (newCampaign.insertTime == -1L) {
            newCampaign.insertTime = existingCampaign.insertTime
        }
    }
}
