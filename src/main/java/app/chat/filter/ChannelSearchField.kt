/*
 * Case-insensitive lookup of a channel search field by its wire string; unknown strings give null.
 */
package app.chat.filter

enum class ChannelSearchField(val value: String) {
    MEMBER_NICKNAME("member_nickname"),
    CHANNEL_NAME("channel_name");

    companion object {
        fun fromValue(value: String) = values().firstOrNull {
            it.value.equals(value, true)
        }
    }
}
