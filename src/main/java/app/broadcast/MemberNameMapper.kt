package app.broadcast

import app.chat.member.User2

/**
 * Maps a user to its userId, giving the same output as MemberIdMapper.
 */
object MemberNameMapper : (User2) -> String {

    override fun invoke(user: User2): String {
        return user.userId
    }

}
