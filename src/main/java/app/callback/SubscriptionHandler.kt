/*
 * Receives a nullable member list and a nullable error.
 */
package app.callback

import app.chat.member.Member
import app.error2.SendbirdException

interface SubscriptionHandler {
    fun onResult(list: List<Member>?, e: SendbirdException?)
}
