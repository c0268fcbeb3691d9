/*
 * Functional interface taking a nullable error, so a lambda can implement it.
 */
package app.callback

import app.error2.SendbirdException

fun interface ErrorHandler {
    fun onError(e: SendbirdException?)
}
