package state2

/**
 * Error codes after which state2.ReconnectingState hands its waiting handlers no user: the
 * session expired or was revoked (SendbirdException's codes).
 */
object RetryableErrorCodes {
    fun getCodes(): Set<Int> = setOf(400300, 400301, 400302, 400309, 400310)
}
