package chat.params

/** A text message to be sent at [scheduledAt]. */
class ScheduledUserMessageCreateParams(message: String = "", override var scheduledAt: Long = 0L) :
    UserMessageCreateParams(message), ScheduledBaseMessageCreateParams
