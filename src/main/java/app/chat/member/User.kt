package app.chat.member

import app.ClientContext
import com.google.gson.JsonObject

/**
 * A chat user read from a "user_id"/"nickname" JSON object. Missing keys read as "".
 */
open class User(
    context: ClientContext,
    obj: JsonObject
) {
    var userId: String = obj.getString("user_id")
        private set
    var nickname: String = obj.getString("nickname")
        private set

    /**
     * Takes the nickname from a newer copy of this user, such as its channel member.
     */
    fun updateProperties(user: User) {
        nickname = user.nickname
    }

    open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("user_id", userId)
        addProperty("nickname", nickname)
    }

    override fun toString(): String {
        return "User(userId='$userId', nickname='$nickname')"
    }
}

internal fun JsonObject.getString(key: String): String {
    val element = get(key)
    return if (element == null || element.isJsonNull) "" else element.asString
}
