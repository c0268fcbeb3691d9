/*
 * Receives a nullable restricted user list and a nullable error.
 */
package app.callback

import app.chat.member.RestrictedUser
import app.error2.SendbirdException

interface RestrictedUserListHandler {
    fun onResult(list: List<RestrictedUser>?, e: SendbirdException?)
}
