package app.chat.member

import com.google.gson.JsonObject

/**
 * Why and until when a user is muted or banned in a channel ("description", "end_at"; the
 * restriction type).
 */
class RestrictionInfo(val description: String?, val endTime: Long, val restrictionType: RestrictionType) {
    /** Writes the restriction's fields into [obj] (RestrictedUser.toJson). */
    fun applyJson(obj: JsonObject) {
        obj.addProperty("description", description)
        obj.addProperty("end_at", endTime)
        obj.addProperty("restriction_type", restrictionType.value)
    }

    override fun toString(): String = "RestrictionInfo(description=$description, endTime=$endTime, restrictionType=$restrictionType)"

    companion object {
        fun create(obj: JsonObject, restrictionType: RestrictionType): RestrictionInfo {
            val description = obj.get("description")?.takeIf { it.isJsonPrimitive }?.asString
            val endTime = obj.get("end_at")?.takeIf { it.isJsonPrimitive }?.asLong ?: -1L
            return RestrictionInfo(description, endTime, restrictionType)
        }
    }
}
