/*
 * Keeps one shared record of the last saved campaign and of the activity class and orientation
 * seen last, so a campaign can be shown again after the screen turns. onConfigurationChanged
 * compares the current activity with that record. When the same activity has turned, it queues a
 * re-render task, and in every case it then stores the new activity data. The queued task calls
 * showCampaignOnConfigChange, which reads the stored orientation and payload and either rebuilds
 * the view or drops the payload. saveLastShownCampaign fills the payload, and the reset and clear
 * methods empty parts of the state.
 */
package inapp

import android.app.Activity
import com.moengage.inapp.internal.InAppController
import logging.Logger
import model.CampaignPayload
import app.task.Dispatcher

internal class ConfigChangeHandler {

  private val TAG = "InApp_5.2.2_ConfigurationChangeHandler"

  /**
   * The payload to show again after a rotation; it is null when nothing is saved or after it has
   * been cleared.
   */
  var campaignPayload: CampaignPayload? = null

  var activityName: String? = null

  /**
   * -1 means no orientation has been recorded yet; real values come from
   * Configuration.orientation.
   */
  var activityOrientation = -1

  /**
   * Set when the saved campaign cannot be shown in the stored orientation. Only
   * resetUnsupportedFlag clears it; resetData leaves it untouched.
   */
  var unsupportedOrientation = false

  val canRender: Boolean
    get() = !unsupportedOrientation

  internal fun resetData() {
    activityName = null
    activityOrientation = -1
    campaignPayload = null
  }

  internal fun clearCampaign() {
    campaignPayload = null
  }

  internal fun resetUnsupportedFlag() {
    unsupportedOrientation = false
  }

  internal fun createViewMeta(activity: Activity): ViewCreationMeta {
    return ViewCreationMeta(
      deviceDimensions = ScreenUtils.deviceDimensions(activity),
      statusBarHeight = ScreenUtils.statusBarHeight(activity)
    )
  }

  /**
   * This is true only for the same activity class with a different orientation. With no name
   * stored yet it is false, so the first call only records data. Example: stored orientation 1
   * (portrait), now 2 (landscape), same class, gives true.
   */
  private fun hasOrientationChanged(activity: Activity): Boolean {
    return activity.javaClass.name == activityName &&
      activityOrientation != activity.resources.configuration.orientation
  }

  internal fun onConfigurationChanged(dismissPrevious: Boolean) {
    Logger.verbose("$TAG onConfigurationChanged() : $dismissPrevious")
    val inAppController = InAppController.getInstance()
    // Without a current activity nothing is compared or recorded.
    val activity = inAppController.currentActivity ?: return
    if (hasOrientationChanged(activity)) {
      val campaignPayload = campaignPayload
      if (dismissPrevious && campaignPayload != null) {
        inAppController.o(campaignPayload)
      }
      // The task calls showCampaignOnConfigChange on the shared instance, which reads the
      // activityOrientation that updateActivityData stores below.
      Dispatcher.getInstance().submit(
        InAppTaskFactory.reRenderOnOrientationChangeTask(activity)
      )
    }
    // This runs whether or not a re-render was queued, so the next call compares against this
    // activity.
    updateActivityData(activity)
  }

  internal fun saveLastShownCampaign(campaignPayload: CampaignPayload) {
    try {
      // Embedded templates are never saved, so they are never re-rendered on rotation.
      if (campaignPayload.templateType == "EMBEDDED") {
        Logger.verbose(
          "$TAG saveLastInAppShownData() : ${campaignPayload.campaignId}" +
            " is an embedded template, not a supported template type."
        )
        return
      }

      Logger.verbose(
        "$TAG saveLastInAppShownData() : saving last shown in-app data," +
          " in-app type:${campaignPayload.inAppType.name}, template type: ${campaignPayload.templateType}"
      )

      this.campaignPayload = campaignPayload
      Logger.verbose("$TAG saveLastInAppShownData() : lastShowCampaign: ${this.campaignPayload?.campaignId} ")
    } catch (e: Exception) {
      Logger.error("$TAG saveLastInAppShownData() : ", e)
      Logger.error("$TAG saveLastInAppShownData() : exception encountered, resetting data")
      clearCampaign()
    }
  }

  internal fun showCampaignOnConfigChange(activity: Activity) {
    Logger.verbose("$TAG showInAppOnConfigurationChange() : will try showing in-app campaign: $campaignPayload")
    try {
      // There is nothing to show if no campaign was saved or it was cleared.
      val campaign = this.campaignPayload ?: return
      val inAppController = InAppController.getInstance()
      inAppController.S(this.campaignPayload?.campaignId)
      // This checks the stored orientation, not one read from the activity, against the
      // orientations the campaign allows. On a mismatch the payload is dropped and canRender turns
      // false.
      if (!InAppUtils.isOrientationSupported(activityOrientation, campaign.orientation)) {
        Logger.error("$TAG showInAppOnConfigurationChange() : ${campaign.campaignId} is not supported in current orientation.")
        InAppController.getInstance().V(false)
        clearCampaign()
        unsupportedOrientation = true
        return
      }
      val view = InAppController.getInstance().l(campaign, createViewMeta(activity))
      // Otherwise, when no view was built or the activity's class name differs from the
      // controller's value, the saved campaign is cleared.
      if (view != null && activity.javaClass.name == InAppController.getInstance().r()) {
        InAppController.getInstance().i(
          activity,
          view,
          campaignPayload,
          true
        )
      } else {
        InAppController.getInstance().V(false)
        clearCampaign()
      }
    } catch (e: Exception) {
      Logger.error("$TAG showInAppOnConfigurationChange() : ", e)
    }
  }

  private fun updateActivityData(activity: Activity) {
    try {
      // Either branch ends up storing the current class name.
      activityName = if (activity.javaClass.name != activityName) activity.javaClass.name else activityName
      activityOrientation = activity.resources.configuration.orientation
      Logger.verbose("$TAG updateActivityData() : activityName: $activityName, activityOrientation:$activityOrientation")
    } catch (e: Exception) {
      Logger.error("$TAG saveLastInAppShownData() : ", e)
      Logger.error("$TAG saveLastInAppShownData() : exception encountered, resetting data")
      clearCampaign()
    }
  }

  companion object {
    @Volatile
    private var mInstance: ConfigChangeHandler? = null

    /**
     * Get instance of Configuration change handler.
     * @return [ConfigChangeHandler] an instance of configuration change handler
     */
    @JvmStatic
    internal fun getInstance(): ConfigChangeHandler {
      // Double-checked locking: the volatile read skips the lock once an instance exists, and the
      // second read inside the lock stops two threads from each creating one.
      var instance = mInstance
      if (instance == null) {
        synchronized(ConfigChangeHandler::class.java) {
          instance = mInstance
          if (instance == null) {
            instance = ConfigChangeHandler()
          }
          mInstance = instance
        }
      }
      return instance!!
    }
  }
}
