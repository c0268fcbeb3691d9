/*
 * Takes the type and payload from the wrapped action and adds hoursAfterClick as an integer.
 */
package app.notification.action

class SnoozeAction(
    val action: Action,
    val hoursAfterClick: Int,
) : Action(action) {
    override fun toString(): String {
        return "SnoozeAction(action=$action, hoursAfterClick=$hoursAfterClick)"
    }
}
