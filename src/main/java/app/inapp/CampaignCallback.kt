/*
 * Callbacks fired with the activity campaign on click and on dismissal.
 */
package app.inapp

import app.inapp2.ActivityCampaign

interface CampaignCallback {

    fun onCampaignClicked(activityCampaign: ActivityCampaign)

    fun onCampaignDismissed(activityCampaign: ActivityCampaign)
}
