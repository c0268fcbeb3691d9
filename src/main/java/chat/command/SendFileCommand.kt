/*
 * Builds the FILE command for sending a file message: the shared send fields come from the parent
 * request's base JSON, and this class adds the file URL, name, type, size, thumbnails and auth
 * flag to it.
 */
package chat.command

import app.core3.putJsonValue
import app.message.AppleCriticalAlertOptions
import app.message.MentionType
import app.message.MessageMetaArray
import app.message.PushNotificationDeliveryOption
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import command.CommandType

class SendFileCommand(
    requestId: String?,
    parentMessageId: Long,
    channelUrl: String,
    val url: String?,
    val name: String?,
    val type: String?,
    val size: Int,
    data: String?,
    customType: String?,
    val thumbnails: String?,
    val requireAuth: Boolean,
    mentionType: MentionType?,
    mentionedUserIds: List<String>?,
    pushNotificationDeliveryOption: PushNotificationDeliveryOption?,
    metaArrays: List<MessageMetaArray>?,
    appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    replyToChannel: Boolean,
    override var fallbackApiHandler: CommandFactory?
) :SendCommandRequest(
    CommandType.FILE,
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
    override fun toJson() : JsonObject {
        return createBaseJson().run {
            putJsonValue("url", url)
            putJsonValue("name", name)
            putJsonValue("type", type)
            // size is always written, so a size of 0 is still sent.
            addProperty("size", size)
            // thumbnails must hold JSON text, because it is parsed and embedded as a JSON value,
            // and malformed text makes the Gson parser throw.
            thumbnails?.let {
                add("thumbnails", JsonParser.parseString(it))
            }
            // require_auth is added only when true.
            if (requireAuth) {
                putJsonValue("require_auth", requireAuth)
            }
            this
        }
    }
}
