package app.message

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** A plugin's entry of a user message ("plugins"): its type, vendor and detail. */
class MessagePlugin(val json: JsonObject) {
    val type: String = json.get("type")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    val vendor: String = json.get("vendor")?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    fun toJson(): JsonObject = json

    companion object {
        fun fromJson(element: JsonElement): MessagePlugin = MessagePlugin(element as? JsonObject ?: JsonObject())
    }
}
