package chat.params

import app.message.AppleCriticalAlertOptions
import app.message.MentionType
import app.message.MessageMetaArray
import app.message.PushNotificationDeliveryOption

/** What a new message carries besides its text or file (the message-sending commands' fields). */
abstract class BaseMessageCreateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: MentionType = MentionType.USERS
    var mentionedUserIds: List<String>? = null
    var pushNotificationDeliveryOption: PushNotificationDeliveryOption? = null
    var metaArrays: List<MessageMetaArray>? = null
    var parentMessageId: Long = 0L
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
    var replyToChannel: Boolean = false
}
