/*
 * Takes the type and payload from the wrapped action and adds text to copy.
 */
package app.notification.action

class CopyAction(
    val action: Action,
    val textToCopy: String,
) : Action(action) {
    override fun toString(): String {
        return "CopyAction(action=$action, textToCopy='$textToCopy')"
    }
}
