/*
 * Maps an unread filter string case-insensitively; null or unknown input falls back to ALL.
 */
package app.chat.filter

enum class UnreadFilterType(val value: String) {
    ALL("all"),
    UNREAD_MESSAGE("unread_message");

    companion object {
        fun fromValue(value: String?) = values().firstOrNull {
            it.value.equals(value, true)
        } ?: ALL
    }
}
