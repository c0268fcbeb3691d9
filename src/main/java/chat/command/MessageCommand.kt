/*
 * Builds the MESG command for sending a text message: the shared send fields come from the parent
 * request's base JSON, and this class adds the text, translation targets, silent flag, poll id and
 * mention template to it.
 */
package chat.command

import app.core3.putCollectionIfNotEmpty
import app.core3.putJsonValue
import app.message.AppleCriticalAlertOptions
import app.message.MentionType
import app.message.MessageMetaArray
import app.message.PushNotificationDeliveryOption
import com.google.gson.JsonObject
import command.CommandType

class MessageCommand(
    requestId: String?,
    parentMessageId: Long,
    channelUrl: String,
    val message: String,
    data: String?,
    customType: String?,
    mentionType: MentionType?,
    val mentionedMessageTemplate: String?,
    mentionedUserIds: List<String>?,
    pushNotificationDeliveryOption: PushNotificationDeliveryOption?,
    metaArrays: List<MessageMetaArray>?,
    val targetLanguages: List<String>?,
    val silent: Boolean,
    appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val pollId: Long?,
    replyToChannel: Boolean,
    override var fallbackApiHandler: CommandFactory?
) :SendCommandRequest(
    CommandType.MESG,
    requestId,
    parentMessageId,
    channelUrl,
    data,
    customType,
    mentionType,
    mentionedUserIds,
    pushNotificationDeliveryOption,
    metaArrays,
    appleCriticalAlertOptions,
    replyToChannel,
    null
) {
    /**
     * The inherited base object is extended in place and returned, so the parent's fields and
     * these end up in one payload.
     */
    override fun toJson() : JsonObject {
        return createBaseJson().run {
            addProperty("message", message)
            putCollectionIfNotEmpty("target_langs", targetLanguages)
            // silent is written only when true, so a false value leaves the key out rather than
            // sending false.
            if (silent) {
                putJsonValue("silent", silent)
            }
            putJsonValue("poll_id", pollId)
            putJsonValue("mentioned_message_template", mentionedMessageTemplate)
            this
        }
    }
}
