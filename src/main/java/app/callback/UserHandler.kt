/*
 * Functional interface for a nullable user and a nullable error, usable as a lambda.
 */
package app.callback

import app.chat.member.User
import app.error2.SendbirdException

fun interface UserHandler {
    fun onResult(user: User?, e: SendbirdException?)
}
