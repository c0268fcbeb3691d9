/*
 * Holds a string key with a growing list of strings that several threads may share, plus a Gson
 * adapter that reads and writes it as a JSON object with "key" and "value" fields. Every write and
 * every read of the list locks on the instance, and reads return copies, so callers never hold the
 * live list. Equality and hashing use only the key. The adapter returns null instead of throwing
 * when the key is missing or is not a primitive.
 */
package app.message

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import app.log.Logger
import app.core3.hashCodeOf
import app.core3.toJsonArray

class MessageMetaArray(
    val key: String,
    value: List<String>
) {
    /**
     * The list is copied from the argument, so later calls to addValue never change the caller's
     * list.
     */
    private val mutableValues = value.toMutableList()

    /**
     * Takes the same lock as addValue and returns a copy, so iterating the result cannot clash
     * with adds made at the same time.
     */
    val values: List<String> get() = synchronized(this) { mutableValues.toList() }

    @Synchronized
    fun addValue(value: String) {
        mutableValues.add(value)
    }

    /**
     * Each element takes the lock on its own, so adds from other threads can land between the
     * items of one batch.
     */
    fun addValues(value: List<String>) {
        value.forEach { addValue(it) }
    }

    @Synchronized
    fun toJson() = JsonObject().apply {
        addProperty("key", key)
        add("value", mutableValues.toJsonArray())
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (other::class.java != MessageMetaArray::class.java) return false

        other as MessageMetaArray
        // The values are not compared: two instances with the same key and different lists are
        // equal.
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only the key, which keeps it consistent with equals.
        return hashCodeOf(key)
    }

    override fun toString(): String {
        return "MessageMetaArray(key='$key', _value=$mutableValues)"
    }

    class Adapter : JsonDeserializer<MessageMetaArray?>, JsonSerializer<MessageMetaArray?> {

        override fun deserialize(
            jsonElement: JsonElement,
            type: Type,
            jsonDeserializationContext: JsonDeserializationContext
        ): MessageMetaArray? {
            // 1. JSON 객체가 아닌 경우 null 반환

            when (jsonElement.isJsonObject) {
                true -> jsonElement.asJsonObject
                else -> return null
            }.run {
                // 2. key prop 부재 또는 parsing 실패 시 null 반환
                val key = when (has("key")) {
                    true -> runCatching { get("key") }
                        .onFailure { Logger.debugThrowableDefault(it) }
                        .getOrNull()
                    else -> null
                }?.let {
                    // Only a primitive gives a key, and numbers and booleans become text, so
                    // {"key": 5} gives "5". Objects, arrays and null make the whole result null.
                    when (it) {
                        is JsonPrimitive -> runCatching { it.asString }
                            .getOrElse { e ->
                                Logger.devfDefault("Json parse expected : ${String::class.java.simpleName}, actual: $it")
                                null
                            }
                        // 객체와 배열은 String으로 캐스팅할 수 없어 예외가 기록되고 null이 됨
                        is JsonObject -> runCatching { it as String }
                            .onFailure { Logger.debugThrowableDefault(it) }
                            .getOrNull()
                        is JsonArray -> runCatching { it as String }
                            .onFailure { Logger.debugThrowableDefault(it) }
                            .getOrNull()
                        else -> null
                    }
                } ?: return null

                // 3. key prop 이외의 객체 parsing
                val values = when (has("value")) {
                    true -> runCatching { get("value") }
                        .onFailure { Logger.debugThrowableDefault(it) }
                        .getOrNull()
                    else -> null
                }?.let {
                    // A "value" that is missing or is not an array gives an empty list, not a null
                    // result.
                    when (it) {
                        // 객체는 JsonArray로 캐스팅할 수 없어 예외가 기록되고 null이 됨
                        is JsonObject -> runCatching { it as JsonArray }
                            .onFailure { Logger.debugThrowableDefault(it) }
                            .getOrNull()
                        is JsonArray -> it
                        is JsonPrimitive -> {
                            Logger.devfDefault("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $it")
                            null
                        }
                        else -> null
                    }
                }?.mapNotNull {
                    // Each element is turned into a string on its own, so ["a", 1, null, {}] gives
                    // ["a", "1"]. The null is dropped without a log entry, and the object is
                    // dropped with one.
                    runCatching { it.asString }
                        .getOrElse { e ->
                            if (it !is JsonNull) {
                                Logger.devfDefault("Json parse expected : ${String::class.java.simpleName}, actual: $it")
                            }
                            null
                        }
                } ?: emptyList()

                // 4. key prop과 value 객체 조합 후 반환
                return MessageMetaArray(key, values)
            }
        }

        override fun serialize(
            messageMetaArray: MessageMetaArray?,
            type: Type,
            jsonSerializationContext: JsonSerializationContext
        ): JsonElement {
            // A null instance becomes JSON null, so the adapter never returns null itself.
            return messageMetaArray?.toJson() ?: com.google.gson.JsonNull.INSTANCE
        }
    }
}
