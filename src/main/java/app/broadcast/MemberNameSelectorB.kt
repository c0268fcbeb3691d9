package app.broadcast

import app.chat.member.User2

/**
 * Returns the user's nickname, exactly as MemberNameSelector does.
 */
internal object MemberNameSelectorB : (User2) -> String {

    override fun invoke(user: User2) = user.nickname
}
