package chat.params

import app.message.MentionType

/** What an edit of a message changes (chat.command.MessageUpdateCommand); null leaves it as it is. */
abstract class BaseMessageUpdateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: MentionType? = null
    var mentionedUserIds: List<String>? = null
}
