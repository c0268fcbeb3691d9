/*
 * Receives a nullable reaction event and a nullable error.
 */
package app.callback

import app.error2.SendbirdException
import app.message.ReactionEvent

interface ReactionHandler {
    fun onResult(list: ReactionEvent?, e: SendbirdException?)
}
