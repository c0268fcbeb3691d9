/*
 * Builds the query for the gap endpoint, which loads the messages lying between two cached ranges
 * of a channel. List filters come from the message list parameters, and the bounds of both ranges
 * come from the gap check parameters. Both maps are rebuilt on each read. Sender IDs and custom
 * types go into multiParams as repeated values, while params holds the single values.
 */
package app.request2

import api.ApiEndpoint
import app.chat.member.User
import app.core3.putAllIfNotEmpty
import app.core3.putIf
import channel.GroupType
import chat.params.GapCheckParams
import chat.params.MessageListParams
import app.request.ListRequestSpec
import java.net.URLEncoder

class HugeGapRequest(
    private val messageListParams: MessageListParams,
    private val hugeGapParams: GapCheckParams,
    override val currentUser: User?
) : ListRequestSpec {
    /**
     * The group channel gap endpoint is used for every channel type, and channelUrl is URL-encoded
     * before it is formatted in.
     */
    override val url = String.format(
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_GAP.publicUrl(),
        URLEncoder.encode(hugeGapParams.channelUrl, "UTF-8").replace("+", "%20")
    )

    override val multiParams: Map<String, Collection<String?>> get() {
        val multiParams = mutableMapOf<String, Collection<String>>()
        messageListParams.senderUserIds?.let {
            putIf(multiParams, "sender_user_id", it) { it.isNotEmpty() }
        }
        messageListParams.customTypes?.let {
            putIf(multiParams, "custom_types", it) { it.isNotEmpty() }
        }
        return multiParams
    }

    override val params: Map<String, String?> get() {
        return mutableMapOf<String, String>().apply {
            putAllIfNotEmpty(messageListParams.messagePayloadFilter)
            this["include_poll_details"] = true.toString()
            this["message_type"] = messageListParams.messageType.value
            this["reverse"] = messageListParams.reverse.toString()
            // The subchannel flag is sent only when the gap parameters name an open channel, even
            // though the URL is always the group channel endpoint.
            if (hugeGapParams.channelType == GroupType.OPEN) {
                this["show_subchannel_messages_only"] = messageListParams.showSubchannelMessagesOnly.toString()
            }
            // When custom types are null or empty, "*" is sent here instead. An empty list is also
            // kept out of multiParams by its isNotEmpty check, so this wildcard takes its place.
            putIf(this, "custom_types", "*") {
                messageListParams.customTypes.isNullOrEmpty()
            }
            this["include_reply_type"] = messageListParams.replyType.value

            // Each range is sent as its start, its end and the number of messages already cached
            // in it.
            this["prev_start_ts"] = hugeGapParams.prevStartTs.toString()
            this["prev_end_ts"] = hugeGapParams.prevEndTs.toString()
            this["prev_cache_count"] = hugeGapParams.prevCount.toString()
            this["next_start_ts"] = hugeGapParams.nextStartTs.toString()
            this["next_end_ts"] = hugeGapParams.nextEndTs.toString()
            this["next_cache_count"] = hugeGapParams.nextCount.toString()
        }
    }
}
