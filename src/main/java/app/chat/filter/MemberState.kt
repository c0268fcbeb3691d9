package app.chat.filter

/**
 * The filter on the current user's own member state that app.chat.member.MemberState.matches takes.
 */
enum class MemberState {
    ALL, INVITED, INVITED_BY_FRIEND, INVITED_BY_NON_FRIEND, JOINED
}
