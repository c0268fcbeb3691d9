/*
 * Wraps each in-app job in a named SdkTask with a priority flag. The runnable builds the worker
 * and runs it only when the dispatcher runs the task, so creating a task does no work. The
 * context, activity, event or campaign id passed in is captured for that later run. Five tasks are
 * marked high priority: fetching meta, showing self-handled, showing, showing test campaigns and
 * uploading stats. Re-render, trigger checks and campaign-state updates are low priority.
 */
package inapp

import android.app.Activity
import android.content.Context
import logging2.Event
import display.UpdateType
import inapp.engine.FetchInAppMetaTask
import inapp.engine.ShowInAppTask
import inapp.engine.ShowSelfHandledTask
import inapp.engine.ShowTestInAppTask
import inapp.engine.ShowTriggerInApp
import inapp.engine.UpdateCampaignState
import inapp.engine.UploadStats
import app.task.SdkTask

internal object InAppTaskFactory {

  internal fun fetchInAppMetaTask(context: Context): SdkTask {
    return SdkTask(
      name = "FETCH_IN_APP_META_TASK",
      highPriority = true,
      runnable = Runnable {
        FetchInAppMetaTask(context).execute()
      })
  }

  /**
   * Submitted by ConfigChangeHandler.onConfigurationChanged; it calls back into the shared handler
   * with the captured activity.
   */
  internal fun reRenderOnOrientationChangeTask(activity: Activity): SdkTask {
    return SdkTask(
      name = "RE_RENDER_INAPP_ON_ORIENTATION_CHANGE",
      highPriority = false,
      runnable = Runnable {
        ConfigChangeHandler.getInstance().showCampaignOnConfigChange(activity)
      })
  }

  internal fun showSelfHandledTask(context: Context): SdkTask {
    return SdkTask(
      name = "INAPP_SHOW_SELF_HANDLED_TASk",
      highPriority = true,
      runnable = Runnable {
        ShowSelfHandledTask(context).execute()
      })
  }

  internal fun showInAppTask(context: Context): SdkTask {
    return SdkTask(
      name = "INAPP_SHOW_TASK",
      highPriority = true,
      runnable = Runnable {
        ShowInAppTask(context).execute()
      })
  }

  internal fun showTestInAppTask(context: Context, campaignId: String): SdkTask {
    return SdkTask(
      name = "INAPP_SHOW_TEST_INAPP_TASK",
      highPriority = true,
      runnable = Runnable {
        ShowTestInAppTask(context, campaignId).execute()
      })
  }

  /**
   * Unlike the others, this worker is started with show() rather than execute().
   */
  internal fun checkAndShowTriggerTask(context: Context, event: Event): SdkTask {
    return SdkTask(
      name = "INAPP_CHECK_AND_SHOW_TRIGGER_BASED_TASK",
      highPriority = false,
      runnable = Runnable {
        ShowTriggerInApp(context, event).show()
      })
  }

  /**
   * The update type and campaign id are passed through unchanged to UpdateCampaignState.
   */
  internal fun updateCampaignStateTask(context: Context, updateType: UpdateType, campaignId: String): SdkTask {
    return SdkTask(
      name = "INAPP_UPDATE_CAMPAIGN_STATE_TASK",
      highPriority = false,
      runnable = Runnable {
        UpdateCampaignState(
          context,
          updateType,
          campaignId,
          false
        ).update()
      })
  }

  internal fun uploadStatsTask(context: Context): SdkTask {
    return SdkTask(
      name = "INAPP_UPLOAD_STATS_TASK",
      highPriority = true,
      runnable = Runnable {
        UploadStats(context).upload()
      })
  }
}
