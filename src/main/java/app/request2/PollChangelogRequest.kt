/*
 * Describes a request for poll changes in an open or group channel, with isOpenChannel choosing
 * the endpoint when the URL is built. Its query carries either a token or a change timestamp, plus
 * the limit, which defaults to 100.
 */
package app.request2

import app.core3.Either
import app.core3.UrlEncoder
import api.ApiEndpoint
import app.request.ListRequestSpec

class PollChangelogRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val tokenOrTimestamp: Either<String, Long>,
    private val limit: Int = 100
): ListRequestSpec {
    override val url: String
    var done: Boolean = false

    init {
        url = if (isOpenChannel) {
            String.format(ApiEndpoint.OPENCHANNELS_POLLS_CHANGELOG.publicUrl(), UrlEncoder.encode(channelUrl))
        } else {
            String.format(ApiEndpoint.GROUPCHANNELS_POLLS_CHANGELOG.publicUrl(), UrlEncoder.encode(channelUrl))
        }
    }

    override val params: Map<String, String?> get() {
        val params = HashMap<String, String>()
        when (tokenOrTimestamp) {
            is Either.Left -> params["token"] = tokenOrTimestamp.value
            is Either.Right -> params["change_ts"] = tokenOrTimestamp.value.toString()
        }
        params["limit"] = limit.toString()
        return params
    }

    /**
     * Returns the current value of the public done flag.
     */
    fun isCompleted(): Boolean = done
}
