/*
 * Receives a nullable list of string keys and a nullable error.
 */
package app.callback

import app.error2.SendbirdException

interface ChannelKeysHandler {
    fun onResult(list: List<String>?, e: SendbirdException?)
}
