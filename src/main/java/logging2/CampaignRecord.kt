package logging2

/**
 * A push campaign as kept in the inbox: its row id (-1 until stored), id, whether it was clicked
 * (1 or 0), tag, when it was received, when it leaves the inbox, and the payload (JSON text).
 */
data class CampaignRecord(
    val id: Long,
    val campaignId: String,
    val isCampaignClicked: Int,
    val campaignTag: String,
    val createdTime: Long,
    val inboxExpiry: Long,
    val payload: String
)
