package app.session2

import api.ApiEndpoint
import com.google.gson.JsonObject
import app.core3.UrlEncoder
import extensions.putJsonValue
import extensions.toRequestBody
import app.callback.ConnectionHandler
import http.HttpRequestBody
import request.ReactionRequestSpec
import app.chat.member.User2

internal class SessionRequest(
    val appId: String,
    val authToken: String?,
    val sessionHandler: ConnectionHandler?,
    val currentUser: User2
) : ReactionRequestSpec {
    /**
     * The user id is URL-encoded before it is placed into the endpoint path.
     */
    override val url: String = String.format(
        ApiEndpoint.USERS_USERID_SESSION_KEY.publicUrl(),
        UrlEncoder.encode(
            currentUser.userId
        )
    )

    override fun getUser(): User2 {
        return currentUser
    }

    override val isExpired: Boolean
        get() = false
    override val isEphemeral: Boolean
        get() = false

    override fun headers(): Map<String, String> {
        // LinkedHashMap keeps insertion order, so App-Id is always the first header.
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["App-Id"] = appId

        // The Access-Token header is added only for a non-null, non-empty token.
        if (authToken != null && authToken.isNotEmpty()) {
            headers["Access-Token"] = authToken
        }

        return headers
    }

    override fun toJson(): HttpRequestBody {
        val payload = JsonObject()

        // An expiring session is requested only when a handler is supplied; otherwise the body is
        // an empty object.
        if (sessionHandler != null) {
            putJsonValue(payload, "expiring_session", true)
        }

        return toRequestBody(payload)
    }
}
