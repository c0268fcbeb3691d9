package event

import app.ClientContext
import com.google.gson.JsonObject

/** A received user event (USEV): its [category] and [data]. */
class EventHandler(context: ClientContext, val json: JsonObject) {
    val category: Int = json.get("cat")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
    val data: JsonObject? = json.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
}
