package app.error2

/**
 * A superclass of all exceptions used in the SDK.
 */
@Suppress("LongParameterList")
open class SendbirdException : Exception {
    companion object ErrorCodes {
        /**
         * Only 400302 and 400309 count as reconnectable. Every other code returns false.
         */
        fun isReconnectable(errorCode: Int): Boolean =
            errorCode == 400302 || errorCode == 400309

        /** The codes after which a session refresh is tried again (SessionRefresher). */
        fun isRetryableCode(errorCode: Int): Boolean = isReconnectable(errorCode) || isServerError(errorCode)

        /** The codes after which the session key expires soon (an EXPR command's reason). */
        fun isExpiringCode(errorCode: Int): Boolean = isReconnectable(errorCode)

        fun isServerError(errorCode: Int): Boolean =
            errorCode == 800502 || errorCode == 800500
    }

    /**
     * Error code
     */
    var code: Int

    /**
     * @param message A human-readable error message.
     * @param code Error code identifying the exception.
     */
    constructor(message: String?, code: Int = 0) : super(message) {
        this.code = code
    }

    /**
     * @param cause A throwable error that caused the exception.
     * @param code Error code identifying the exception.
     */
    constructor(cause: Throwable, code: Int = 0) : super(cause) {
        // A zero code means unset. Fall back to the cause's code when the cause is one of these
        // exceptions, else keep 0.
        this.code = if (code != 0) {
            code
        } else {
            if (cause is SendbirdException) cause.code else 0
        }
    }

    /**
     * @param message A human-readable error message.
     * @param cause A throwable error that caused the exception.
     * @param code Error code identifying the exception.
     */
    constructor(message: String?, cause: Throwable?, code: Int) : super(message, cause) {
        // Same rule as above. For example, code 0 with a cause coded 800120 yields 800120.
        this.code = if (code != 0) {
            code
        } else {
            if (cause is SendbirdException) cause.code else 0
        }
    }

    fun isReconnectable(): Boolean = ErrorCodes.isReconnectable(code)

    fun isServerError(): Boolean = ErrorCodes.isServerError(code)

    /**
     * This matches the code that the session-revoked subclass always sets.
     */
    internal fun isSessionRevoked(): Boolean = code == 400310

    override fun toString(): String = "SendbirdException{code=$code, message=$message}"
}
