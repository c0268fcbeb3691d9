package campaign

/**
 * The content of one in-app campaign as the campaign service answers it for display; its template
 * type tells how it is shown (SELF_HANDLED payloads are handed to the app, the others are drawn).
 */
open class CampaignPayload(
    val campaignId: String,
    val campaignName: String,
    val templateType: String
) {
    override fun toString(): String = "CampaignPayload(campaignId='$campaignId', templateType='$templateType')"
}
