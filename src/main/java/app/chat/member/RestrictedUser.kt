/*
 * Represents a user under a restriction by extending User with a RestrictionInfo built from the
 * same JSON and a restriction type. Going out, toJson adds the restriction fields to the user
 * JSON. Coming in, a private JsonDeserializer reads "restriction_type", falls back to MUTED, and
 * builds the object through create, which takes its context from SendbirdChat.main.
 * RestrictedUserLoader exposes that deserializer through SerializerAdapter.
 */
package app.chat.member

import app.ClientContext
import app.log.Logger
import app.sendbird.main.SendbirdChat
import serialization.JsonDeserializer
import app.serialization.SerializerAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KClass

class RestrictedUser(
    context: ClientContext,
    obj: JsonObject,
    restrictionType: RestrictionType
) : User(context, obj) {
    /**
     * Computed once at construction from the same object the User part is read from, together with
     * the restriction type the caller supplies.
     */
    val restrictionInfo: RestrictionInfo = RestrictionInfo.create(obj, restrictionType)

    /**
     * applyJson writes into the object super.toJson() returned, so the result is the user JSON
     * with the restriction info added in place.
     */
    override fun toJson(): JsonObject {
        return super.toJson().asJsonObject.apply {
            restrictionInfo.applyJson(this)
        }
    }

    override fun toString(): String {
        return "RestrictedUser(restrictionInfo=$restrictionInfo) ${super.toString()}"
    }

    companion object {
        /**
         * Takes its context from the global SendbirdChat.main rather than from the caller; the
         * deserializer also builds through here.
         */
        fun create(obj: JsonObject, restrictionType: RestrictionType): RestrictedUser {
            return RestrictedUser(SendbirdChat.main.context, obj, restrictionType)
        }

        /**
         * Private, so outside code reaches it only through RestrictedUserLoader.
         */
        private val CREATOR = object : JsonDeserializer<RestrictedUser>() {
            override fun deserialize(jsonObject: JsonObject): RestrictedUser {
                // Reads "restriction_type" as the expected type; MUTED is used when nothing could be read.
                val defaultType = RestrictionType.MUTED
                var restrictionType: RestrictionType? = null
                // A missing key skips all parsing and leaves the null that becomes the default.
                if (jsonObject.has("restriction_type")) {
                    try {
                        val element = jsonObject.get("restriction_type")
                        if (element is JsonPrimitive) {
                            val value = jsonObject.get("restriction_type")
                            try {
                                val type: KClass<*> = RestrictionType::class
                                // type is always RestrictionType::class, so the match ends on the
                                // last branch, which reads the value as a string and maps it: for
                                // example "Banned" gives BANNED, while "kicked" gives null and
                                // later MUTED.
                                when (type) {
                                    Byte::class -> restrictionType = value.asByte as RestrictionType
                                    Short::class -> restrictionType = value.asShort as RestrictionType
                                    Int::class -> restrictionType = value.asInt as RestrictionType
                                    Long::class -> restrictionType = value.asLong as RestrictionType
                                    Float::class -> restrictionType = value.asFloat as RestrictionType
                                    Double::class -> restrictionType = value.asDouble as RestrictionType
                                    BigDecimal::class -> restrictionType = value.asBigDecimal as RestrictionType
                                    BigInteger::class -> restrictionType = value.asBigInteger as RestrictionType
                                    Char::class -> restrictionType = value.asCharacter as RestrictionType
                                    String::class -> restrictionType = value.asString as RestrictionType
                                    Boolean::class -> restrictionType = value.asBoolean as RestrictionType
                                    JsonObject::class -> restrictionType = value.asJsonObject as RestrictionType
                                    JsonPrimitive::class -> restrictionType = value.asJsonPrimitive as RestrictionType
                                    JsonArray::class -> restrictionType = value.asJsonArray as RestrictionType
                                    JsonNull::class -> restrictionType = value.asJsonNull as RestrictionType
                                    JsonElement::class -> restrictionType = value as RestrictionType
                                    RestrictionType::class -> restrictionType = RestrictionType.fromValue(value.asString)
                                }
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger.logMessage("Json parse expected : " + RestrictionType::class.java.simpleName + ", actual: " + value)
                                }
                            }
                        } else if (element is JsonObject) {
                            restrictionType = jsonObject.get("restriction_type") as RestrictionType
                        } else if (element is JsonArray) {
                            restrictionType = jsonObject.get("restriction_type") as RestrictionType
                        }
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }
                // Null here, whether from a missing key, an unknown string or a caught failure,
                // yields MUTED.
                return create(jsonObject, restrictionType ?: defaultType)
            }

            // Serialization is just toJson, so the output is the user JSON plus the restriction
            // fields.
            override fun serialize(instance: RestrictedUser): JsonObject {
                return instance.toJson().asJsonObject
            }
        }
    }

    /**
     * Binds the private CREATOR to SerializerAdapter so other code can use it without direct
     * access.
     */
    public class RestrictedUserLoader : SerializerAdapter<RestrictedUser>(CREATOR)
}
