package app.broadcast

import app.chat.member.User2

/**
 * Returns the user's nickname, the same result as MemberNameSelector and MemberNameSelectorB.
 */
internal object MemberNameSelectorC : (User2) -> String {

    override fun invoke(user: User2) = user.nickname
}
