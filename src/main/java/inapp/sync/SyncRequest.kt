/*
 * Sync request: campaign ids, last sync time and timezone on a base request.
 */
package inapp.sync

import logging2.BaseRequest

data class SyncRequest(
    val baseRequest: BaseRequest,
    val campaignIds: Set<String>,
    val lastSyncTime: Long,
    val timezone: String,
) : BaseRequest(baseRequest)
