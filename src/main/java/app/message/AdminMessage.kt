/*
 * AdminMessage models an admin message built from a JSON object that can never be resent or
 * created from parameters. It always reports a succeeded sending status, ignores status and retry
 * updates, and tags its serialized JSON with the admin message type.
 */
package app.message

import app.chat.member.MessageMetadata
import channel.MessageType
import chat.params.BaseMessageCreateParams
import com.google.gson.JsonObject

class AdminMessage(context: app.ClientContext, channelManager: app.broadcast.ChannelCacheHandler, obj: JsonObject) :
    BaseMessage(context, channelManager, obj) {
    /**
     * Holds the thread metadata that resolveThreadInfo returns; it stays null until a caller
     * assigns it.
     */
    var threadInfo2: MessageMetadata? = null
    var pinned = false

    override fun createParams(): BaseMessageCreateParams? = null

    override val messageType: String
        get() = ""
    override val type: Int
        get() = -1

    override val isResendable: Boolean
        get() = false
    override val sendingStatus: SendingStatus
        get() = SendingStatus.SUCCEEDED

    /**
     * Does nothing, so sendingStatus keeps reading SUCCEEDED whatever a caller passes in.
     */
    override fun setSendingStatus(status: SendingStatus) {}

    override fun setRetryCount(i: Int) {}

    override fun resolveThreadInfo() = threadInfo2

    override fun toJson(): JsonObject {
        // Adds the admin type value to the JSON built by the base class; Gson's addProperty
        // replaces any "type" member already present.
        return super.toJson().apply { addProperty("type", MessageType.ADMIN.value) }
    }

    override fun toString(): String = """
            ${super.toString()}
            AdminMessage{}
        """.trimIndent()
}
