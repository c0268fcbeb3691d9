/*
 * Builds the request that fetches message changelogs of one open or group channel. The URL is
 * fixed at construction from the channel kind and the encoded channel URL. The query parameters
 * are rebuilt on each read of params. The starting point is either a token or a timestamp. Every
 * request also asks for the reply type and poll details, and adds the payload filter's entries.
 */
package app.request2

import api.ApiEndpoint
import app.core3.Either
import app.core3.encode
import app.core3.putAllIfNotEmpty
import app.core3.putIfNotNull
import app.message.ReplyType
import filter.MessagePayloadFilter
import app.request.ListRequestSpec

class ChangelogRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val tokenOrTimestamp: Either<String?, Long>,
    val messagePayloadFilter: MessagePayloadFilter,
    val replyType: ReplyType
) : ListRequestSpec {
    var enabled = false

    override val url = if (isOpenChannel) {
        String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl(), channelUrl.encode())
    } else {
        String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl(), channelUrl.encode())
    }

    override val params: Map<String, String?> get() {
        return hashMapOf<String, String>().apply {
            // The Either picks the starting key. A Left adds token through putIfNotNull. A Right
            // of 1234 becomes change_ts="1234".
            if (tokenOrTimestamp is Either.Left) {
                putIfNotNull("token", tokenOrTimestamp.value)
            } else if (tokenOrTimestamp is Either.Right) {
                this["change_ts"] = tokenOrTimestamp.value.toString()
            }
            this["include_reply_type"] = replyType.value
            putAllIfNotEmpty(messagePayloadFilter)
            this["include_poll_details"] = true.toString()
        }
    }

    fun isEnabled(): Boolean = enabled
}
