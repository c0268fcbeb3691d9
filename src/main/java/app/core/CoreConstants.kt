package app.core

/** Constants of the campaign SDK's core. */
object CoreConstants {

    /** The status the service answers when it accepted a request for later processing. */
    const val SECONDARY_SUCCESS_CODE = 202
}
