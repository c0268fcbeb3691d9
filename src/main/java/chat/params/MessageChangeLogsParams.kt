/*
 * Carries the payload filter and reply type used when requesting message change logs; the init
 * block stores the normalized form of whatever filter the constructor receives, but later
 * assignments to the property skip normalization.
 */
package chat.params

import app.message.ReplyType
import filter.MessagePayloadFilter

data class MessageChangeLogsParams(
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter(),
    var replyType: ReplyType = ReplyType.NONE
) {
    init {
        this.messagePayloadFilter = messagePayloadFilter.normalized()
    }

    companion object {
        fun createDefault(): MessageChangeLogsParams {
            return MessageChangeLogsParams(
                messagePayloadFilter = MessagePayloadFilter.createDefault(),
                replyType = ReplyType.ALL
            )
        }

        /**
         * Copies the source's payload filter so later edits to either object stay separate.
         */
        @JvmStatic
        fun fromParams(params: MessageListParams): MessageChangeLogsParams {
            return MessageChangeLogsParams(
                messagePayloadFilter = params.messagePayloadFilter.copy(),
                replyType = params.replyType
            )
        }
    }
}
