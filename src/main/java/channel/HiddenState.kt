/*
 * Maps hidden-state strings to enum values, matching case-insensitively and treating unknown or
 * null strings as UNHIDDEN.
 */
package channel

enum class HiddenState(val value: String) {
    UNHIDDEN("unhidden"),
    HIDDEN_ALLOW_AUTO_UNHIDE("hidden_allow_auto_unhide"),
    HIDDEN_PREVENT_AUTO_UNHIDE("hidden_prevent_auto_unhide");

    companion object {
        fun fromValue(value: String?): HiddenState = values().firstOrNull { it.value.equals(value, true) } ?: UNHIDDEN
    }
}
