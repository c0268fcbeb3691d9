package app.banned

/**
 * The member list of a group channel, as chat.params.MemberListQueryParams names its order.
 */
class MemberList {
    enum class MemberListOrder {
        MEMBER_NICKNAME_ALPHABETICAL
    }
}
