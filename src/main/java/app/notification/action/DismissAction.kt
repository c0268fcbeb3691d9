/*
 * Takes the type and payload from the wrapped action and adds a notification id.
 */
package app.notification.action

class DismissAction(
    val action: Action,
    val notificationId: Int,
) : Action(action) {
    override fun toString(): String {
        return "DismissAction(action=$action, notificationId=$notificationId)"
    }
}
