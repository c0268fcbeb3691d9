/*
 * Builds and reads Gson JSON values from plain Kotlin data. putJsonValue is the common writer: the
 * put-if helpers filter out null or empty input before calling it, and it recurses through
 * toJsonArray and toJsonObject for collections and maps. Finished elements become a string through
 * the shared Gson instance, or an HTTP request body with the JSON media type.
 */
package app.core3

import app.log.Logger
import serialization.GsonHolder

fun com.google.gson.JsonObject.putJsonValue(key: String, value: Any?) {
    // A value of any other type, null included, adds no property, so the key stays absent.
    when (value) {
        is Number -> addProperty(key, value)
        is String -> addProperty(key, value)
        is Boolean -> addProperty(key, value)
        is Char -> addProperty(key, value)
        is Collection<*> -> add(key, value.toJsonArray())
        is Map<*, *> -> add(key, value.toJsonObject())
        is com.google.gson.JsonElement -> add(key, value)
    }
}

fun com.google.gson.JsonObject.putNonEmptyString(key: String, value: String?) {
    if (!value.isNullOrEmpty()) putJsonValue(key, value)
}

fun com.google.gson.JsonObject.putCollectionIfNotEmpty(key: String, value: Collection<*>?) {
    if (!value.isNullOrEmpty()) putJsonValue(key, value)
}

fun com.google.gson.JsonObject.putMapIfNotEmpty(key: String, value: Map<*, *>?) {
    if (!value.isNullOrEmpty()) putJsonValue(key, value)
}

val com.google.gson.JsonArray.isNotEmptyArray: Boolean
    get() {
        return !isEmpty()
    }

fun typeMismatchError(expected: String, key: String, value: com.google.gson.JsonObject): String {
    return "Expected $expected value with key=$key in $value."
}

/**
 * Returns null both when the text is not valid JSON and when it parses to something other than an
 * object, since asJsonObject throws then.
 */
fun String.parseJsonObjectOrNull() = try {
    com.google.gson.JsonParser.parseString(this).asJsonObject
} catch (e: Exception) {
    null
}

fun com.google.gson.JsonElement.toJsonString(): String {
    Logger.devfDefault("toJson: $this")
    return GsonHolder.gson.toJson(this)
}

fun Collection<*>.toJsonArray(): com.google.gson.JsonArray {
    val array = com.google.gson.JsonArray()
    forEach {
        // Nested Kotlin collections and maps, null and other types are skipped rather than
        // converted, unlike in putJsonValue.
        when (it) {
            is Char -> array.add(it)
            is String -> array.add(it)
            is Number -> array.add(it)
            is Boolean -> array.add(it)
            is com.google.gson.JsonElement -> array.add(it)
        }
    }
    return array
}

fun Map<*, *>.toJsonObject(): com.google.gson.JsonObject {
    val obj = com.google.gson.JsonObject()
    for (entry in entries) {
        // Keys go through toString, so a null key becomes "null", and a later key with the same
        // text replaces the earlier property.
        obj.putJsonValue(entry.key.toString(), entry.value)
    }
    return obj
}

fun com.google.gson.JsonElement.toRequestBody(): okhttp3.RequestBody {
    Logger.devfDefault("Request body: $this")
    return okhttp3.RequestBody.create(jsonMediaType, GsonHolder.gson.toJson(this))
}

/** A copy of the list, for iterating while the original may change. */
fun <T> List<T>.copy(): List<T> = toList()

fun <K, V> MutableMap<K, V>.putIfNonNull(key: K, value: V?) {
    if (value != null) put(key, value)
}

/** A copy of the collection, or null for none. */
fun <T> List<T>?.copyOrNull(): List<T>? = this?.toList()

fun <T> Collection<T>?.copyOrNull(): List<T>? = this?.toList()

fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}

/** Adds the payload filter's "include_*" flags as request parameters. */
fun MutableMap<String, String>.putAllIfNotEmpty(filter: filter.MessagePayloadFilter?) {
    filter?.toParams()?.let { putAll(it) }
}
