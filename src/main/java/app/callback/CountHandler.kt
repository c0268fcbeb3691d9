/*
 * Count result whose Int is non-nullable, so every call carries a value whether or not there is an
 * error.
 */
package app.callback

import app.error2.SendbirdException

interface CountHandler {
    fun onResult(data: Int, e: SendbirdException?)
}
