package chat.params

/** A new text message: [message], its translations and mention template, and a poll. */
open class UserMessageCreateParams(var message: String = "") : BaseMessageCreateParams() {
    var translationTargetLanguages: List<String>? = null
    var mentionedMessageTemplate: String? = null
    var pollId: Long? = null
}
