/*
 * Receives a success flag and a nullable token string.
 */
package app.callback

interface TokenHandler {
    fun onResult(success: Boolean, token: String?)
}
