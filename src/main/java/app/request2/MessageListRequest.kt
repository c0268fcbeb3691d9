/*
 * Builds the query for loading messages around an anchor in an open or group channel, where the
 * anchor is either a message ID or a timestamp. The URL is fixed at construction, while params and
 * multiParams are rebuilt from the list parameters on each read. Refined custom types and sender
 * IDs travel as repeated values, and everything else as single values.
 */
package app.request2

import api.ApiEndpoint
import app.core3.Either
import app.core3.encode
import app.core3.putAllIfNotEmpty
import app.core3.putIfNotNull
import app.handler.ClientType
import app.message.ReplyType
import channel.MessageType
import chat.params.BaseMessageListParams
import app.request.ListRequestSpec

class MessageListRequest(
    private val isOpenChannel: Boolean,
    channelUrl: String,
    private val parentMessageId: Long,
    private val idOrTimestamp: Either<Long, Long>,
    private val messageListParams: BaseMessageListParams,
    private val replyType: ReplyType,
    private val shouldShowSubchannelMessagesOnly: Boolean,
    val refreshExpiredSession: Boolean = true,
    override val okHttpType: ClientType = ClientType.DEFAULT
) : ListRequestSpec {
    var enabled = false

    override val url = if (isOpenChannel) {
        String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl(), channelUrl.encode())
    } else {
        String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl(), channelUrl.encode())
    }
    /**
     * Sync is required for every client type except BACK_SYNC.
     */
    val isSyncRequired = okHttpType != ClientType.BACK_SYNC

    override val multiParams: Map<String, Collection<String?>> get() {
        val multiParams = mutableMapOf<String, Collection<String>>()
        messageListParams.refinedCustomTypes?.let {
            if (it.isNotEmpty()) {
                multiParams["custom_types"] = it
            }
        }
        messageListParams.senderUserIds?.let {
            if (it.isNotEmpty()) {
                multiParams["sender_ids"] = it
            }
        }
        return multiParams
    }

    override val params: Map<String, String?> get() {
        return mutableMapOf<String, String>().apply {
            this["is_sdk"] = true.toString()
            // A parent message ID of zero or below adds no parent_message_id entry.
            if (parentMessageId > 0) {
                this["parent_message_id"] = parentMessageId.toString()
            }
            // A Left sends the anchor as message_id and a Right sends it as message_ts, so only
            // one of the two keys is set.
            if (idOrTimestamp is Either.Left) {
                this["message_id"] = idOrTimestamp.value.toString()
            } else if (idOrTimestamp is Either.Right) {
                this["message_ts"] = idOrTimestamp.value.toString()
            }
            this["prev_limit"] = messageListParams.previousResultSize.toString()
            this["next_limit"] = messageListParams.nextResultSize.toString()
            this["reverse"] = messageListParams.reverse.toString()
            // Include is true when inclusive is set, or when both limits are above zero. For
            // example, prev_limit 10 and next_limit 0 with inclusive false gives false, while
            // limits of 10 and 5 give true.
            this["include"] =
                (messageListParams.inclusive ||
                        messageListParams.previousResultSize > 0 && messageListParams.nextResultSize > 0).toString()
            // ALL is mapped to null, so no specific message type is handed to putIfNotNull. Every
            // other type passes its own value.
            putIfNotNull(
                "message_type",
                when (messageListParams.messageType) {
                    MessageType.ALL -> null
                    else -> messageListParams.messageType.value
                }
            )
            // With no refined custom types, "*" is sent. This mirrors multiParams, which adds
            // custom_types only for a non-empty list.
            messageListParams.refinedCustomTypes.let {
                if (it.isNullOrEmpty()) {
                    this["custom_types"] = "*"
                }
            }
            this["include_reply_type"] = replyType.value
            // The subchannel flag is sent only for open channels, and only as true. In every other
            // case it is left out.
            if (shouldShowSubchannelMessagesOnly && isOpenChannel) {
                this["show_subchannel_messages_only"] = true.toString()
            }
            putAllIfNotEmpty(messageListParams.messagePayloadFilter)
            this["include_poll_details"] = true.toString()
        }
    }

    fun isEnabled(): Boolean = enabled
}
