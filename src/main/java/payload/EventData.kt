package payload

import org.json.JSONObject

/** The triggering event as sent with a campaign request. */
class EventData(val name: String, val attributes: JSONObject, val time: String)
