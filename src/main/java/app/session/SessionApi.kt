package app.session

import app.error2.SendbirdException
import app.request.ApiRequest

/** The session as the socket and the request queue see it (app.session.SessionManager). */
interface SessionApi {
    var sessionKey: String?

    /** True when the failure was handled (the session refreshed) and [apiRequest] may be sent again. */
    @Throws(SendbirdException::class)
    fun handleRequestFailure(apiRequest: ApiRequest, e: SendbirdException): Boolean
}
