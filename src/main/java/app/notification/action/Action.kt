package app.notification.action

import org.json.JSONObject

/**
 * Base class for the actions.
 *
 * Holds the properties that all actions share: the action type and the payload data.
 *
 * @property actionType String identifier for the action type
 * @property payload JSON object containing action-specific data
 */
open class Action(
    var actionType: String,
    var payload: JSONObject,
) {
    /**
     * Creates an action with the type and payload of [action].
     */
    constructor(action: Action) : this(action.actionType, action.payload)

    /**
     * The payload is printed with JSONObject.toString, so every field in it appears in the
     * resulting text.
     */
    override fun toString(): String {
        return "Action(actionType='$actionType', payload=$payload)"
    }
}
