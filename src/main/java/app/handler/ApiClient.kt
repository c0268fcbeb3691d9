package app.handler

import app.request.ApiRequest
import com.google.gson.JsonObject

/**
 * send blocks and returns the response JSON. HttpApiClient declares SendbirdException on it.
 */
interface ApiClient {
    fun send(request: ApiRequest, sessionKey: String?): JsonObject
    fun cancelAll()
    fun evictConnections()
}
