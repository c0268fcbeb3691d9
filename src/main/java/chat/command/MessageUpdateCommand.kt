/*
 * Shared base for message-edit commands: each subclass supplies params, and buildJson assembles
 * the common payload from the channel URL, message id, those params and the meta arrays. A
 * subclass's toJson calls buildJson first and then adds its own fields to the returned object.
 * Mentioned user ids are written only for USERS mentions, and the meta array block only when the
 * list has entries.
 */
package chat.command

import app.core3.putJsonValue
import app.core3.toJsonArray
import app.message.MentionType
import app.message.MessageMetaArray
import chat.params.BaseMessageUpdateParams
import com.google.gson.JsonObject
import command.CommandType

sealed class MessageUpdateCommand(
    commandType: CommandType,
    val channelUrl: String,
    val messageId: Long,
    private val updateParams: BaseMessageUpdateParams?,
    val metaArrays: List<MessageMetaArray>?,
    val addMetaArray: Boolean,
    private val metaArrayKey: Boolean?,
) : OutgoingCommand(commandType) {

    /**
     * Each subclass overrides this with its own params type, and buildJson reads every params
     * field through it.
     */
    abstract val params: BaseMessageUpdateParams?

    fun buildJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("channel_url", channelUrl)
        jsonObject.addProperty("msg_id", messageId)
        jsonObject.putJsonValue("data", params?.data)
        jsonObject.putJsonValue("custom_type", params?.customType)

        // mention
        jsonObject.putJsonValue("mention_type", params?.mentionType?.value)
        // Any other mention type, or null params, leaves the id list out of the payload.
        if (params?.mentionType == MentionType.USERS) {
            jsonObject.putJsonValue("mentioned_user_ids", params?.mentionedUserIds)
        }

        // meta array
        if (metaArrays?.isNotEmpty() == true) {
            JsonObject().also {
                it.add("array", metaArrays.map { meta -> meta.toJson() }.toJsonArray())

                // The flag picks the mode, true sending "add" and false sending "remove"; upsert
                // is set true in both cases.
                if (addMetaArray) {
                    it.addProperty("mode", "add")
                } else {
                    it.addProperty("mode", "remove")
                }

                it.addProperty("upsert", true)
                jsonObject.add("metaarray", it)
            }
        }

        return jsonObject
    }
}
