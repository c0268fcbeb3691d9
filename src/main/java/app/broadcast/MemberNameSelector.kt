/*
 * Function object that maps a User to that user's nickname.
 */
package app.broadcast

import app.chat.member.User

internal object MemberNameSelector : (User) -> String {

    override fun invoke(user: User) = user.nickname
}
