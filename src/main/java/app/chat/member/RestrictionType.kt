/*
 * Case-insensitive lookup of MUTED or BANNED from a string; unknown strings return null, which
 * callers must handle.
 */
package app.chat.member

enum class RestrictionType(val value: String) {
    MUTED("muted"),
    BANNED("banned");

    companion object {
        fun fromValue(value: String) = values().firstOrNull {
            it.value.equals(value, true)
        }
    }
}
