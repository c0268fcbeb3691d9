package app.message

/** Which replies a message list includes; [value] is sent as "reply_type". */
enum class ReplyType(val value: String) {
    NONE("none"),
    ALL("all"),
    ONLY_REPLY_TO_CHANNEL("only_reply_to_channel")
}
