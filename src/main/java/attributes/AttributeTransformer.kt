package attributes

import org.json.JSONObject

/**
 * Turns an event's attributes into the flat JSON that trigger conditions are evaluated on and that
 * is sent with a campaign request: nested objects and arrays are dropped, other values kept.
 */
object AttributeTransformer {

    @JvmStatic
    fun transform(attributes: JSONObject): JSONObject {
        val flat = JSONObject()
        for (key in attributes.keys()) {
            val value = attributes.get(key)
            if (value !is JSONObject && value !is org.json.JSONArray) {
                flat.put(key, value)
            }
        }
        return flat
    }
}
