/*
 * Background task that runs a campaign sync through the controller and, when started with job
 * parameters, reports the job as complete. Errors are logged, and the task result is returned
 * either way.
 */
package app.campaign

import android.content.Context
import app.task.BaseTask
import com.moengage.core.internal.executor.TaskResult
import logging.MoLogger
import logging2.SyncCallback
import rtt.RttControllerProvider

class CampaignSyncTask(context: Context, private val jobParameters: SyncCallback?) :
    BaseTask(context) {

    private val tag: String = "RTT_1.2.00_CampaignSyncTask"

    override fun getName(): String = "RTT_CAMPAIGN_SYNC"

    override fun isEnabled(): Boolean = true

    override fun execute(): TaskResult {
        try {
            MoLogger.verbose("$tag execute() : Executing Task")

            RttControllerProvider.getController(context).syncCampaigns()

            // Skipped if the sync throws, since the exception jumps straight to the catch.
            if (jobParameters != null) {
                jobParameters.jobHandler.jobComplete(jobParameters)
            }

            MoLogger.verbose("$tag execute() : Completed Task")
        } catch (e: Exception) {
            MoLogger.error("$tag execute() : ", e)
        }

        return result
    }
}
