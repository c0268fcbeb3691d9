/*
 * Adds a customPayload string next to the JSON payload taken from the wrapped action.
 */
package app.notification.action

class CustomAction(
    val action: Action,
    val customPayload: String,
) : Action(action) {
    override fun toString(): String {
        return "CustomAction(action=$action, customPayload='$customPayload')"
    }
}
