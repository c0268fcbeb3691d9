package rtt

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import com.moengage.rtt.internal.RttSyncJob
import config.ConfigManager
import sdk.SdkConfig
import core.SdkListenerRegistry
import app.task.Dispatcher
import app.init.ContextInitializer
import logging.MoLogger
import logging2.SyncCallback
import app.campaign.CampaignSyncTask
import utils.TimeUtils

/**
 * Entry point for background sync.
 */
object RttController : ContextInitializer {

    private var syncInProgress = false

    /**
     * A Kotlin object's init runs on first access. The listener is registered only once something
     * touches RttController.
     */
    init {
        SdkListenerRegistry.getInstance().addListener(this)
    }

    override fun attachContext(context: Context) {
        try {
            MoLogger.verbose("RTT_1.2.00_RttController onAppBackground() : ")
            scheduleFetchJobIfNeeded(context)
        } catch (e: Exception) {
            MoLogger.error("RTT_1.2.00_RttController onAppBackground() : ", e)
        }
    }

    fun backgroundSync(context: Context, callback: SyncCallback? = null) {
        MoLogger.verbose("RTT_1.2.00_RttController backgroundSync() : Will sync in background.")
        // The sync is submitted first, then the next periodic job is queued.
        syncInBackground(context, callback)
        scheduleFetchJobIfNeeded(context)
    }

    fun onAppForeground(context: Context) {
        val eligibilityChecker = RttEligibilityChecker()
        val campaignRepository = RttControllerProvider.getController(context)
        // syncInProgress fills the hasSynced parameter. While it is false, a sync starts
        // regardless of the last sync time.
        if (eligibilityChecker.shouldSync(
                syncInProgress,
                campaignRepository.lastSyncTime,
                TimeUtils.getCurrentTimestamp()
            )
        ) {
            syncInBackground(context)
        }
    }

    fun onLogout(context: Context) {
        MoLogger.verbose("RTT_1.2.00_RttController onLogout() : ")
        RttControllerProvider.getController(context).clearData()
    }

    /**
     * Schedules a background sync job if RTT is enabled in both the remote and the SDK config.
     * Called on app background and after a background sync.
     */
    fun scheduleFetchJobIfNeeded(context: Context) {
        try {
            if (ConfigManager.getRttConfig().isEnabled == false || !SdkConfig.getConfig().rtt.isEnabled) {
                return
            }
            // JobInfo takes milliseconds, so syncDelay is used as a millisecond value despite the
            // delaySeconds name.
            scheduleFetchJob(context, ConfigManager.getRttConfig().syncDelay)
        } catch (e: Exception) {
            MoLogger.error("RTT_1.2.00_RttController onAppBackground() : ", e)
        }
    }

    /** Sets the sync flag checked by [onAppForeground]. */
    fun setSyncInProgress(inProgress: Boolean) {
        syncInProgress = inProgress
    }

    /** Posts a [CampaignSyncTask] to [Dispatcher] when RTT is enabled. */
    fun syncInBackground(context: Context, callback: SyncCallback? = null) {
        if (!ConfigManager.getRttConfig().isEnabled) {
            return
        }
        val worker = CampaignSyncTask(context, callback)
        Dispatcher.getInstance().submit(worker)
    }

    /**
     * Enqueues [RttSyncJob] via [JobScheduler] with the given delay in milliseconds.
     * Requires API 21+; minimum latency is used to satisfy the delay requirement.
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun scheduleFetchJob(context: Context, delaySeconds: Long) {
        val mJobService = ComponentName(context, RttSyncJob::class.java)
        // The job id is fixed. Scheduling again with the same id replaces the pending job, so at
        // most one sync job is queued.
        val builder = JobInfo.Builder(91001, mJobService)
        // The deadline is the delay plus 3 600 000 ms. For example, a delay of 900 000 gives a
        // deadline of 4 500 000 ms.
        builder.setOverrideDeadline(delaySeconds + 60 * 60 * 1000) // add grace period of 1 hour
        builder.setMinimumLatency(delaySeconds) // wait at least
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)

        // A persisted job without RECEIVE_BOOT_COMPLETED makes JobScheduler reject it with an
        // exception, so persistence is requested only when the permission is granted.
        if (TimeUtils.hasPermission(context, Manifest.permission.RECEIVE_BOOT_COMPLETED)) {
            builder.setPersisted(true)
        }

        val tm = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // The result is only logged. A failed schedule is not retried here.
        val result = tm.schedule(builder.build())
        MoLogger.verbose("RTT_1.2.00_RttController scheduleFetchJob() : Scheduling result: $result")
    }
}
