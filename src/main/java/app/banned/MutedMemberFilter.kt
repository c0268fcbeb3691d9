package app.banned

/**
 * Which members a member list keeps by their muted state (chat.params.MemberListQueryParams).
 */
enum class MutedMemberFilter {
    ALL
}
