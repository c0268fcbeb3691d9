package app.broadcast

import app.chat.member.User2

/**
 * Maps a user to its userId and can be used wherever a (User2) -> String is expected.
 */
object MemberIdMapper : (User2) -> String {

    override fun invoke(user: User2): String {
        return user.userId
    }

}
