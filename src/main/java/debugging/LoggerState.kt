/*
 * Holds a process-wide flag that starts off and can only be switched on.
 */
package debugging

object LoggerState {

    val TAG = LoggerState::class.java.canonicalName

    private var enabled = false

    val isEnabled get() = enabled

    fun enable() {
        enabled = true
    }
}
