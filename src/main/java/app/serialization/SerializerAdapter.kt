package app.serialization

import serialization.JsonDeserializer

/** Reads and writes a type's local-cache bytes through its [deserializer] (RestrictedUser.RestrictedUserLoader). */
open class SerializerAdapter<T>(private val deserializer: JsonDeserializer<T>) {
    fun toBytes(instance: T): ByteArray = deserializer.toBytes(instance)

    fun fromBytes(bytes: ByteArray?): T? = deserializer.fromBytes(bytes)
}
