/*
 * Takes the type and payload from the wrapped action and adds two integers, remindAfterHours and
 * remindTomorrowAt.
 */
package app.notification.action

class RemindLaterAction(
    val action: Action,
    val remindAfterHours: Int,
    val remindTomorrowAt: Int,
) : Action(action) {
    override fun toString(): String {
        return "RemindLaterAction(action=$action, remindAfterHours=$remindAfterHours, remindTomorrowAt=$remindTomorrowAt)"
    }
}
