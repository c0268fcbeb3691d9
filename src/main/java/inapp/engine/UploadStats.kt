/*
 * Uploads in-app stats through the repository when InAppUtils allows it, then calls markUploaded.
 * A failed check returns early. If the upload throws, the error is only logged and markUploaded is
 * skipped.
 */
package inapp.engine

import android.content.Context
import core.SdkConfig
import inapp.DataManagerHolder
import inapp.InAppStateHolder
import inapp.InAppUtils
import logging.MoLogger

internal class UploadStats(private val context: Context) {

    private val logTag = "InApp_5.2.2_UploadStats"
    fun upload() {
        try {
            val dataManager = DataManagerHolder.getDataManager(
                context,
                SdkConfig.getConfig()
            )
            if (!InAppUtils.isValidToUploadStats(context)) {
                return
            }
            InAppStateHolder.getRepository().uploadStats(
                context = context,
                config = SdkConfig.getConfig()
            )
            dataManager.markUploaded()
        } catch (e: Exception) {
            MoLogger.error("$logTag upload() : ", e)
        }
    }
}
