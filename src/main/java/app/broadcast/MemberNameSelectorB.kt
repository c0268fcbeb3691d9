/*
 * Stateless function object returning the nickname of the given User.
 */
package app.broadcast

import app.chat.member.User

internal object MemberNameSelectorB : (User) -> String {

    override fun invoke(user: User) = user.nickname
}
