package app.message

/** Whom a message mentions; [value] is what the commands send as "mention_type". */
enum class MentionType(val value: String) {
    USERS("users"),
    CHANNEL("channel")
}
