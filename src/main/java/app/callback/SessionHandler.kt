/*
 * Five abstract session callbacks; token change and restore each pass a non-null token.
 */
package app.callback

interface SessionHandler {
    fun onSessionOpened()

    fun onSessionClosed()

    fun onTokenChanged(token: String)

    fun onSessionExpired()

    fun onSessionRestored(token: String)
}
