/*
 * Sync result; syncData stays null unless it is supplied.
 */
package inapp.sync

import model.SyncData

data class SyncResponse(val isSuccess: Boolean, val syncData: SyncData?=null)
