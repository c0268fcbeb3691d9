/*
 * Builds the endpoint URL and JSON body for posting a file message to an open or group channel.
 * The init block fills the chosen channel messages endpoint with the encoded channel URL.
 * reactionBody maps the constructor values onto request keys, several of them only under
 * conditions, then converts the object with toRequestBody.
 */
package app.request2

import app.message.MentionType
import app.message.MessageMetaArray
import app.message.AppleCriticalAlertOptions
import app.message.PushNotificationDeliveryOption
import app.chat.member.User
import app.core3.putCollectionIfNotEmpty
import app.core3.putJsonValue
import app.core3.putNonEmptyString
import app.core3.toRequestBody
import app.request.ReactionRequestSpec
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLEncoder
import channel.MessageType
import api.ApiEndpoint

class FileMessageCreateRequest(
    private val isOpenChannel: Boolean,
    val requestId: String,
    val parentMessageId: Long,
    private val channelUrl: String,
    val fileUrl: String,
    val fileName: String?,
    val fileSize: Int,
    val fileType: String?,
    val customType: String?,
    val data: String?,
    val thumbnails: String?,
    val requireAuth: Boolean,
    val mentionType: MentionType?,
    val mentionedUserIds: List<String>?,
    val pushNotificationDeliveryOption: PushNotificationDeliveryOption?,
    val metaArrays: List<MessageMetaArray>?,
    val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val replyToChannel: Boolean,
    override val currentUser: User?
): ReactionRequestSpec {
    override val url: String

    init {
        // URLEncoder writes spaces as "+", and the replace turns them into %20, while a literal
        // "+" has already become %2B; for example "my channel" becomes "my%20channel".
        val encodedChannelUrl = URLEncoder.encode(channelUrl, "UTF-8").replace("+", "%20")
        url = if (isOpenChannel) {
            String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl(), encodedChannelUrl)
        } else {
            String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl(), encodedChannelUrl)
        }
    }

    override fun reactionBody() = JsonObject().apply {
        addProperty("message_type", MessageType.FILE.value)
        putJsonValue("user_id", currentUser?.userId)
        putNonEmptyString("req_id", requestId)
        // A parent ID of zero or less leaves the key out, so the message is sent without a parent.
        if (parentMessageId > 0) putJsonValue("parent_message_id", parentMessageId)
        addProperty("url", fileUrl)
        putJsonValue("file_name", fileName)
        // A size of zero or less is treated as unknown and omitted.
        if (fileSize > 0) putJsonValue("file_size", fileSize)
        putJsonValue("file_type", fileType)
        putJsonValue("custom_type", customType)
        putJsonValue("data", data)
        // thumbnails are sent as parsed JSON rather than as a string
        putJsonValue("thumbnails", thumbnails?.let { JsonParser.parseString(it) })
        if (requireAuth) putJsonValue("require_auth", true)
        putJsonValue("mention_type", mentionType?.value)
        // User IDs go out only for the USERS mention type; with any other type the list is ignored
        // even if given.
        if (mentionType == MentionType.USERS) putCollectionIfNotEmpty("mentioned_user_ids", mentionedUserIds)
        // Only SUPPRESS writes push_option; every other delivery option adds no key.
        if (pushNotificationDeliveryOption == PushNotificationDeliveryOption.SUPPRESS) {
            putJsonValue("push_option", "suppress")
        }
        putJsonValue("sorted_metaarray", metaArrays?.map { it.toJson() })
        putJsonValue("apple_critical_alert_options", appleCriticalAlertOptions)
        if (replyToChannel) putJsonValue("reply_to_channel", true)
    }.toRequestBody()
}
