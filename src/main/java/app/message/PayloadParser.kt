package app.message

import app.ClientContext
import com.google.gson.JsonObject

/**
 * A received thread-info update (MTHD, chat.command.MethodCommand): the reply thread of the
 * message [targetMessageId] changed to [threadInfo].
 */
class PayloadParser(context: ClientContext, val json: JsonObject) {
    val targetMessageId: Long = json.get("root_message_id")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
    val messageId: Long
        get() = targetMessageId
    val channelUrl: String = json.get("channel_url")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    val threadInfo: JsonObject? = json.get("thread_info")?.takeIf { it.isJsonObject }?.asJsonObject
}
