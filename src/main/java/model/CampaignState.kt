package model

/** How often a campaign was shown on this device, when last, and whether it was clicked. */
data class CampaignState(val displayCount: Long, val lastDisplayTime: Long, val isClicked: Boolean)
