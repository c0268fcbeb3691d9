package chat.params

/** The parameters of a message to be sent later (app.scheduled.ScheduledInfo). */
interface ScheduledBaseMessageCreateParams {
    val scheduledAt: Long
}
