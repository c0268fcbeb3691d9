/*
 * CustomizableMessage is an open message type built from a channel URL, a message id, a creation
 * time and an optional request id, and it includes all four in its string form.
 */
package app.message

open class CustomizableMessage @JvmOverloads constructor(
    channelUrl: String, messageId: Long,
    createdAt: Long, val requestId2: String = ""
) : BaseMessage(channelUrl, messageId, createdAt) {

    override val messageType: String
        get() = throw NullPointerException()

    override fun toString(): String = "CustomizableMessage{" +
            "messageId=" + messageId +
            ", channelUrl='" + channelUrl + '\'' +
            ", createdAt=" + createdAt +
            ", requestId='" + requestId2 + '\'' +
            '}'
}
