/*
 * User-message edit command that passes its arguments to MessageUpdateCommand with the MEDI type
 * and narrows params to the user-message params type. toJson takes the shared payload from
 * buildJson, then adds the message text and the mention template.
 */
package chat.command

import app.core3.putJsonValue
import app.message.MessageMetaArray
import chat.params.UserMessageUpdateParams
import com.google.gson.JsonObject
import command.CommandType

class UserMessageUpdateCommand(
    channelUrl: String,
    messageId: Long,
    override val params: UserMessageUpdateParams?,
    metaArrays: List<MessageMetaArray>?,
    addMetaArray: Boolean,
    metaArrayKey: Boolean?
) :
    MessageUpdateCommand(
        CommandType.MEDI,
        channelUrl, messageId, params, metaArrays, addMetaArray, metaArrayKey
    ) {

    override fun toJson(): JsonObject {
        // buildJson has to run first because it creates the object that the fields below are added
        // to.
        val jsonObject = buildJson()
        val p: UserMessageUpdateParams? = params
        jsonObject.putJsonValue("message", p?.message)
        jsonObject.putJsonValue("mentioned_message_template", p?.mentionedMessageTemplate)

        return jsonObject
    }
}
