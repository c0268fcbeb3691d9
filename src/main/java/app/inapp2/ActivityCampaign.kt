/*
 * Pairs an Activity with an InAppCampaign; toString shows only the activity's simple class name.
 */
package app.inapp2

import android.app.Activity

class ActivityCampaign(
    val activity: Activity,
    val inAppCampaign: InAppCampaign
){
    override fun toString(): String = "activity: '${activity.javaClass.simpleName}', inAppCampaign: $inAppCampaign"
}
