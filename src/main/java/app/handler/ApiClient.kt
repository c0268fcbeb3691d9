package app.handler

import app.request.ApiRequest
import com.google.gson.JsonObject

/**
 * send2 blocks and returns the response JSON. HttpApiClient declares SendbirdException on it.
 */
interface ApiClient {
    fun send2(request: ApiRequest, sessionKey: String?): JsonObject
    fun cancelAll()
    fun evictConnections()
}
