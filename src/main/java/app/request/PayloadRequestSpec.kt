package app.request

import okhttp3.RequestBody

/** A PUT request with a body. */
interface PayloadRequestSpec : ApiRequest {
    fun payloadBody(): RequestBody
}
