package chat.params

/** A file message to be sent at [scheduledAt]. */
class ScheduledFileMessageCreateParams(override var scheduledAt: Long = 0L) :
    FileMessageCreateParams(), ScheduledBaseMessageCreateParams
