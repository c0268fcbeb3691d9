/*
 * Maps a visibility string case-insensitively, so null or unrecognized input widens to ALL.
 */
package app.chat.filter

enum class ChannelVisibility(val value: String) {
    ALL("all"),
    PUBLIC("public"),
    PRIVATE("private");

    companion object {
        fun fromValue(value: String?) = values().firstOrNull {
            it.value.equals(value, true)
        } ?: ALL
    }
}
