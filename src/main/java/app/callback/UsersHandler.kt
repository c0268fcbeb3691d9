/*
 * Receives a nullable user list and a nullable error.
 */
package app.callback

import app.chat.member.User
import app.error2.SendbirdException

interface UsersHandler {
    fun onResult(list: List<User>?, e: SendbirdException?)
}
