/*
 * Start, stop and non-null error callbacks, all abstract and required.
 */
package app.callback

import app.error2.SendbirdException

interface LifecycleHandler {
    fun onError(e: SendbirdException)
    fun onStarted()
    fun onStopped()
}
