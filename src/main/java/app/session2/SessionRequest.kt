/*
 * Describes a request to the user's session endpoint, sending the app id and an optional access
 * token as headers with a small JSON body.
 */
package app.session2

import api.ApiEndpoint
import com.google.gson.JsonObject
import app.core3.UrlEncoder
import app.core3.putJsonValue
import app.core3.toRequestBody
import app.callback.ConnectionHandler
import okhttp3.RequestBody
import app.request.ReactionRequestSpec
import app.chat.member.User

class SessionRequest(
    val appId: String,
    val authToken: String?,
    val sessionHandler: ConnectionHandler?,
    override val currentUser: User
) : ReactionRequestSpec {
    /**
     * Computed once at construction from the endpoint template, with the user id URL-encoded
     * before it is formatted in.
     */
    override val url: String = String.format(
        ApiEndpoint.USERS_USERID_SESSION_KEY.publicUrl(),
        UrlEncoder.encode(
            currentUser.userId
        )
    )

    override val isSessionKeyRequired: Boolean
        get() = false

    override val customHeader: Map<String, String>
        get() {
        // LinkedHashMap keeps insertion order, so App-Id always comes first; Access-Token is added
        // only when non-empty.
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["App-Id"] = appId

        if (authToken != null && authToken.isNotEmpty()) {
            headers["Access-Token"] = authToken
        }

        return headers
    }

    override fun reactionBody(): RequestBody {
        val payload = JsonObject()

        // Without a handler the body is an empty JSON object.
        if (sessionHandler != null) {
            payload.putJsonValue("expiring_session", true)
        }

        return payload.toRequestBody()
    }
}
