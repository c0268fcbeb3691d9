/*
 * Runs compliance work on the shared Dispatcher. refreshRemoteConfig queues a ConfigRefreshTask,
 * which stores a FetchRequest built with false. clearData submits a listener whose onComplete
 * clears the storage provider, then DataCleaner unless the type is GDPR, then resets
 * SecurityManager, in that order.
 */
package app.core

import android.content.Context
import app.files.SdkInstances
import app.task.Dispatcher
import app.task.TaskListener
import data.DataCleaner
import logging.MoLogger
import model.ComplianceType
import model.FetchRequest
import sdk.SdkConfig
import security.SecurityManager

internal class ComplianceHelper {

    private val tag = "Core_ComplianceHelper"

    fun refreshRemoteConfig(context: Context) {
        Dispatcher.getInstance().execute(ConfigRefreshTask(context))
    }

    fun clearData(context: Context, complianceType: ComplianceType) {
        Dispatcher.getInstance().submit(object : TaskListener {
            override fun onComplete() {
                MoLogger.verbose("$tag clearData() : Clearing data")
                try {
                    SdkInstances.getStorageProvider(
                        context,
                        SdkConfig.getConfig()
                    ).clearData()
                    // GDPR requests skip DataCleaner, so only storage is cleared and security
                    // reset; every other ComplianceType also runs it.
                    if (complianceType != ComplianceType.GDPR) {
                        DataCleaner.getInstance(context).clear()
                    }

                    SecurityManager.getInstance().reset(context)
                } catch (e: Exception) {
                    MoLogger.error("$tag clearData() : ", e)
                }
            }
        })
    }

    class ConfigRefreshTask(private val context: Context) : Runnable {
        override fun run() {
            SdkInstances.getStorageProvider(
                context,
                SdkConfig.getConfig()
            ).storeFetchRequest(FetchRequest(false))
        }
    }
}
