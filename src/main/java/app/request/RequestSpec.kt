package app.request

import okhttp3.RequestBody

/** A DELETE request, with a body or none. */
interface RequestSpec : ApiRequest {
    fun specBody(): RequestBody? = null
}
