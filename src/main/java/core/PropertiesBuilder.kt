package core

import org.json.JSONObject

/** An event's attributes, added one by one for MoEHelper.C. */
class PropertiesBuilder {

    private val properties = JSONObject()

    fun addProperty(key: String, value: Any?): PropertiesBuilder = apply { properties.put(key, value) }

    fun build(): JSONObject = properties
}
