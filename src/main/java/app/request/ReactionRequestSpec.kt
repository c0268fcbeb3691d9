package app.request

import okhttp3.RequestBody

/** A POST request with a body. */
interface ReactionRequestSpec : ApiRequest {
    fun reactionBody(): RequestBody
}
