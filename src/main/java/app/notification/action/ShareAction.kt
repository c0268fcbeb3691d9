/*
 * Shares the wrapped action's type and payload and adds content; toString prints the wrapped
 * action nested.
 */
package app.notification.action

class ShareAction(
    val action: Action,
    val content: String,
) : Action(action) {
    override fun toString(): String {
        return "ShareAction(action=$action, content='$content')"
    }
}
