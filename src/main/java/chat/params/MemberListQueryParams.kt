/*
 * Mutable options for a member list query, defaulting to every role, mute and member state,
 * nickname-alphabetical order and a limit of 20.
 */
package chat.params

import app.banned.MemberList
import app.banned.MemberRoleFilter
import app.banned.MutedMemberFilter
import app.chat.filter.MemberState

data class MemberListQueryParams(
    var order: MemberList.MemberListOrder = MemberList.MemberListOrder.MEMBER_NICKNAME_ALPHABETICAL,
    var operatorFilter: MemberRoleFilter = MemberRoleFilter.ALL,
    var mutedMemberFilter: MutedMemberFilter = MutedMemberFilter.ALL,
    var memberStateFilter: MemberState = MemberState.ALL,
    var nicknameStartsWithFilter: String? = null,
    var limit: Int = 20
)
