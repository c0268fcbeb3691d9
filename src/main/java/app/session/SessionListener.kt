/*
 * Callbacks that report session refresh, error and revocation outcomes.
 */
package app.session

import app.error2.SendbirdException

interface SessionListener {
    fun onSessionRefreshed()

    fun onSessionError(exception: SendbirdException)

    fun onSessionRevoked()
}
