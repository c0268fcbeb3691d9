package app.chat.member

import app.ClientContext
import channel.MemberRole
import com.google.gson.JsonObject

/**
 * A channel member: the user read from the same JSON object, plus its "role" there.
 */
class Member(
    context: ClientContext,
    obj: JsonObject
) : User(context, obj) {
    val role: MemberRole = MemberRole.fromValue(obj.getString("role"))

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("role", role.value)
    }

    override fun toString(): String {
        return "Member(role=$role) ${super.toString()}"
    }
}
