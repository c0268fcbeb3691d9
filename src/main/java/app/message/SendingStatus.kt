package app.message

/** Where a message is on its way to the server. */
enum class SendingStatus(val value: String) {
    NONE("none"),
    PENDING("pending"),
    FAILED("failed"),
    SUCCEEDED("succeeded"),
    CANCELED("canceled"),
    SCHEDULED("scheduled");

    /** The service has the message (sent, or a scheduled one it keeps). */
    val isFromServer: Boolean
        get() = this == SUCCEEDED || this == SCHEDULED
}
