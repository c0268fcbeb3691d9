/*
 * Maps a User to its userId wherever a (User) -> String is expected.
 */
package app.broadcast

import app.chat.member.User

object MemberNameMapper : (User) -> String {

    override fun invoke(user: User): String {
        return user.userId
    }

}
