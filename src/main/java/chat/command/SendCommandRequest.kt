/*
 * Builds the shared part of a message-sending command's JSON from the fields given at
 * construction. Several keys are written only under a condition, so a key missing from the output
 * can mean a default value rather than an unset one.
 */
package chat.command

import app.core3.putJsonValue
import app.core3.toJsonArray
import app.message.AppleCriticalAlertOptions
import app.message.MentionType
import app.message.MessageMetaArray
import app.message.PushNotificationDeliveryOption
import com.google.gson.JsonObject
import command.CommandType

/**
 * The fields that a message-sending command (MessageCommand, SendFileCommand) shares, and their
 * JSON (createBaseJson), which each command completes in toJson.
 */
abstract class SendCommandRequest(
    commandType: CommandType,
    requestId: String?,
    val parentMessageId: Long,
    val channelUrl: String,
    val data: String?,
    val customType: String?,
    val mentionType: MentionType?,
    val mentionedUserIds: List<String>?,
    val pushNotificationDeliveryOption: PushNotificationDeliveryOption?,
    val metaArrays: List<MessageMetaArray>?,
    val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val replyToChannel: Boolean,
    val extra: JsonObject?
) : OutgoingCommand(commandType, requestId) {

    fun createBaseJson(): JsonObject = JsonObject().apply {
        addProperty("channel_url", channelUrl)
        // An id of 0 or less means the message has no parent, so the key is left out.
        if (parentMessageId > 0) addProperty("parent_message_id", parentMessageId)
        putJsonValue("data", data)
        putJsonValue("custom_type", customType)
        putJsonValue("mention_type", mentionType?.value)
        // The id list goes out only with USERS mentions; under any other type it is dropped even
        // when set.
        if (mentionType == MentionType.USERS) {
            putJsonValue("mentioned_user_ids", mentionedUserIds)
        }
        // Only SUPPRESS is sent; any other option, or none, leaves push_option out.
        if (pushNotificationDeliveryOption == PushNotificationDeliveryOption.SUPPRESS) {
            addProperty("push_option", pushNotificationDeliveryOption.value)
        }
        // A null list and an empty list both leave metaarray out.
        if (!metaArrays.isNullOrEmpty()) {
            add("metaarray", metaArrays.map { it.toJson() }.toJsonArray())
        }
        appleCriticalAlertOptions?.let { add("apple_critical_alert_options", it.toJson()) }
        // False leaves the key out rather than sending false.
        if (replyToChannel) addProperty("reply_to_channel", true)
    }
}
