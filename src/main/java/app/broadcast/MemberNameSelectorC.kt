/*
 * Singleton function that reads and returns a User's nickname.
 */
package app.broadcast

import app.chat.member.User

internal object MemberNameSelectorC : (User) -> String {

    override fun invoke(user: User) = user.nickname
}
