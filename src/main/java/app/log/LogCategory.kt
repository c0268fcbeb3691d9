package app.log

/**
 * The area a chat log line comes from; tag() is the logcat tag it is written under.
 */
enum class LogCategory {
    DEFAULT,
    API,
    CONNECTION,
    DB,
    MESSAGE_SYNC,
    PINGER;

    fun tag(): String = if (this == DEFAULT) "Chat" else "Chat-$name"
}
