package app.rtt

/** The DEVICE_TRIGGERS columns a trigger campaign is read from, and the order campaigns come in. */
object RttEntity {

    val PROJECTION = arrayOf(
        "_id", "campaign_id", "event_name", "status", "campaign_type", "campaign_payload",
        "show_count", "last_show_time", "expiry_time", "last_updated_time", "insert_time"
    )

    /** Newest first. */
    const val ORDER_BY = "last_updated_time DESC"
}
