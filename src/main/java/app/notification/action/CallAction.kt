/*
 * Copies the type and payload of a wrapped action and adds a phone number.
 */
package app.notification.action

class CallAction(
    val action: Action,
    val number: String,
) : Action(action) {
    override fun toString(): String {
        return "CallAction(action=$action, number='$number')"
    }
}
