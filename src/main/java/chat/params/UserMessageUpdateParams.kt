package chat.params

/** An edit of a user message: its new text, and its mention template. */
class UserMessageUpdateParams(var message: String? = null) : BaseMessageUpdateParams() {
    var mentionedMessageTemplate: String? = null
}
