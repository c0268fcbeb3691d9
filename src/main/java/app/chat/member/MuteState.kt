/*
 * A two-valued mute flag with no string mapping or parsing.
 */
package app.chat.member

enum class MuteState {
    UNMUTED, MUTED
}
