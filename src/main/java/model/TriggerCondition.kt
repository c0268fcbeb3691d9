package model

import org.json.JSONObject

/**
 * The event a campaign waits for and the condition on that event's attributes (json is null or
 * empty when any such event will do).
 */
class TriggerCondition(val eventName: String, val expression: Expression) {

    class Expression(val json: JSONObject?)
}
