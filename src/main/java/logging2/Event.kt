package logging2

import org.json.JSONObject

/**
 * An app event as tracked for campaigns: its name and attributes, with the time it was tracked.
 */
class Event(val name: String, val attributes: JSONObject) {

    val timestamp: Long = System.currentTimeMillis()

    override fun toString(): String = "Event(name='$name', attributes=$attributes)"
}
