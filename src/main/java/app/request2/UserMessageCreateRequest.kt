/*
 * Builds the endpoint URL and JSON body for posting a text message to an open or group channel.
 * Unlike the file variant, it reads every field from a UserMessageCreateParams object. The body
 * also carries translation languages, a mentioned message template and a poll ID.
 */
package app.request2

import app.chat.member.User
import app.core3.putCollectionIfNotEmpty
import app.core3.putJsonValue
import app.core3.putNonEmptyString
import app.core3.toRequestBody
import channel.MessageType
import app.message.MentionType
import app.message.PushNotificationDeliveryOption
import api.ApiEndpoint
import app.request.ReactionRequestSpec
import chat.params.UserMessageCreateParams
import com.google.gson.JsonObject
import java.net.URLEncoder

class UserMessageCreateRequest(
    private val isOpenChannel: Boolean,
    private val channelUrl: String,
    val requestId: String,
    val params: UserMessageCreateParams,
    override val currentUser: User?
): ReactionRequestSpec {
    override val url: String

    init {
        // Spaces become %20 rather than "+", so "a b" is sent as "a%20b".
        val encodedChannelUrl = URLEncoder.encode(channelUrl, "UTF-8").replace("+", "%20")
        url = if (isOpenChannel) {
            String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl(), encodedChannelUrl)
        } else {
            String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl(), encodedChannelUrl)
        }
    }

    override fun reactionBody() = JsonObject().apply {
        addProperty("message_type", MessageType.USER.value)
        putJsonValue("user_id", currentUser?.userId)
        putNonEmptyString("req_id", requestId)
        val messageId = params.parentMessageId
        // A parent ID of zero or less means the message is not a reply, and the key is left out.
        if (messageId > 0) putJsonValue("parent_message_id", messageId)
        addProperty("message", params.message)
        putJsonValue("data", params.data)
        putJsonValue("custom_type", params.customType)
        putJsonValue("mention_type", params.mentionType.value)
        putJsonValue("mentioned_message_template", params.mentionedMessageTemplate)
        // Mentioned user IDs are sent only for the USERS mention type; other types send none.
        when (params.mentionType) {
            MentionType.USERS -> putCollectionIfNotEmpty("mentioned_user_ids", params.mentionedUserIds)
            else -> {}
        }
        // Only SUPPRESS writes push_option; other delivery options add nothing.
        if (params.pushNotificationDeliveryOption == PushNotificationDeliveryOption.SUPPRESS) {
            putJsonValue("push_option", "suppress")
        }
        putJsonValue("sorted_metaarray", params.metaArrays?.map { it.toJson() })
        putJsonValue("target_langs", params.translationTargetLanguages)
        putJsonValue("apple_critical_alert_options", params.appleCriticalAlertOptions)
        // reply_to_channel is written only when true.
        if (params.replyToChannel) putJsonValue("reply_to_channel", true)
        putJsonValue("poll_id", params.pollId)
    }.toRequestBody()
}
