package push

import org.json.JSONObject

/** One action button of a push notification: its title, icon, id and the action it runs. */
class NotificationActionButton(val actionTitle: String, val actionIcon: String?, val actionId: String, val action: JSONObject) {

    override fun toString(): String = "NotificationActionButton(actionTitle=$actionTitle, actionId=$actionId, action=$action)"
}
