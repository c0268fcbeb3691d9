/*
 * Converts a GeoFilter.Center to and from one JSON string holding latitude and longitude joined by
 * a comma and a space, so Gson reads and writes it as a single primitive. A null element or null
 * center gives null.
 */
package com.welsavo.retrofit.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.welsavo.models.retrofit.params.GeoFilter
import java.lang.reflect.Type

object CenterConverter : JsonDeserializer<GeoFilter.Center>, JsonSerializer<GeoFilter.Center> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GeoFilter.Center? {
        return json?.let {
            // For "1.3, 103.8" the split gives ["1.3", "103.8"]. Input without ", " leaves one
            // part, so center[1] throws.
            val center = it.asString.split(", ")
            GeoFilter.Center(center[0].toDouble(), center[1].toDouble())
        }
    }

    override fun serialize(
        src: GeoFilter.Center?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonPrimitive? {
        return src?.let { JsonPrimitive("${src.lat}, ${src.long}") }
    }
}
