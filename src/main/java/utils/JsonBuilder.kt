package utils

import org.json.JSONArray
import org.json.JSONObject

/** Builds a JSON object key by key (over a given one, which it fills). */
class JsonBuilder @JvmOverloads constructor(private val json: JSONObject = JSONObject()) {

    fun putString(key: String, value: String?): JsonBuilder = apply { json.put(key, value) }

    fun putLong(key: String, value: Long): JsonBuilder = apply { json.put(key, value) }

    fun putBoolean(key: String, value: Boolean): JsonBuilder = apply { json.put(key, value) }

    fun putJsonArray(key: String, value: JSONArray): JsonBuilder = apply { json.put(key, value) }

    fun putJsonObject(key: String, value: JSONObject): JsonBuilder = apply { json.put(key, value) }

    fun build(): JSONObject = json
}
