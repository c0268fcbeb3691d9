package app.broadcast

import app.chat.member.User2

/**
 * Maps a User to its nickname; selectors B and C return the same value.
 */
internal object MemberNameSelector : (User2) -> String {

    override fun invoke(user: User2) = user.nickname
}
