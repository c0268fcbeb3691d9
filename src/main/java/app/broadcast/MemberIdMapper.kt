package app.broadcast

import app.chat.member.User

/**
 * Maps a user to its userId and can be used wherever a (User) -> String is expected.
 */
object MemberIdMapper : (User) -> String {

    override fun invoke(user: User): String {
        return user.userId
    }

}
