package app.scheduled

/** Where a scheduled message is ("scheduled_status"): waiting, sent, failed or canceled. */
enum class ScheduledStatus(val value: String) {
    PENDING("pending"),
    SENT("sent"),
    FAILED("failed"),
    CANCELED("canceled");

    companion object {
        fun from(value: String): ScheduledStatus = values().firstOrNull { it.value == value } ?: PENDING
    }
}
