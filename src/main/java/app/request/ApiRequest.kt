package app.request

import app.chat.member.User
import app.handler.ClientType

/**
 * A REST request to the chat service, sent by app.handler.HttpApiClient. Its spec (the sub
 * interfaces) decides the HTTP method: ListRequestSpec GET, ReactionRequestSpec POST,
 * PayloadRequestSpec PUT, RequestSpec DELETE.
 */
interface ApiRequest {
    /** The path under the REST base, "/v3/...". */
    val url: String

    val isCurrentUserRequired: Boolean
        get() = false

    val currentUser: User?
        get() = null

    val customHeader: Map<String, String>
        get() = emptyMap()

    val okHttpType: ClientType
        get() = ClientType.DEFAULT

    val isSessionKeyRequired: Boolean
        get() = true

    /** Whether an expired session is refreshed and the request sent again (SessionManager). */
    val requiresSession: Boolean
        get() = isSessionKeyRequired

    val isRetryable: Boolean
        get() = true
}
