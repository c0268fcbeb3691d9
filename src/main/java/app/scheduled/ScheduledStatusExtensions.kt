/*
 * Maps each ScheduledStatus onto a SendingStatus. The when has no else branch, so adding a status
 * constant requires adding a case here.
 */
package app.scheduled

import app.message.SendingStatus

fun ScheduledStatus.toSendingStatus(): SendingStatus {
    return when (this) {
        ScheduledStatus.SENT -> {
            SendingStatus.SUCCEEDED
        }
        ScheduledStatus.PENDING -> {
            SendingStatus.SCHEDULED
        }
        ScheduledStatus.FAILED -> {
            SendingStatus.FAILED
        }
        ScheduledStatus.CANCELED -> {
            SendingStatus.CANCELED
        }
    }
}
