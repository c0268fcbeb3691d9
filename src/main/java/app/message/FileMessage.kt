/*
 * Represents a file message, built either from a service JSON object or locally from send
 * parameters while it is still pending. Both routes fill the same url, name, mimeType and size
 * fields. toJson writes them back in the nested "file" form that the JSON constructor reads.
 */
package app.message

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.chat.member.MessageMetadata
import channel.BaseChannel
import chat.params.FileMessageCreateParams
import com.google.gson.JsonObject

/**
 * A message that carries a file: its served [url], [name], MIME [type] and [size] (the FILE
 * command's and the service's fields).
 */
class FileMessage : BaseMessage {
    var url: String = ""
        private set
    var name: String = ""
        private set
    /** The file's MIME type. */
    var mimeType: String = ""
        private set
    var size: Int = 0
        private set
    var requireAuth: Boolean = false
        private set
    var messageCreateParams: FileMessageCreateParams? = null
        private set

    constructor(context: ClientContext, channelManager: ChannelCacheHandler, obj: JsonObject) : super(context, channelManager, obj) {
        // Fields are read from a nested "file" object when there is one, otherwise from the
        // top-level object. Missing or non-primitive fields fall back to "" or 0.
        val file = obj.get("file")?.takeIf { it.isJsonObject }?.asJsonObject ?: obj
        url = file.get("url")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        name = file.get("name")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        mimeType = file.get("type")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        size = file.get("size")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        // require_auth is always read from the top-level object, even when the file fields are
        // nested.
        requireAuth = obj.get("require_auth")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
    }

    /**
     * Builds a locally created message in PENDING state; it keeps the params so the message can be
     * sent again.
     */
    constructor(
        context: ClientContext,
        channelManager: ChannelCacheHandler,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        metadata: MessageMetadata?,
        params: FileMessageCreateParams
    ) : super(context, channelManager, channel, requestId, createdAt, metadata, SendingStatus.PENDING) {
        messageCreateParams = params
        url = params.fileUrl ?: ""
        // An explicit fileName wins; otherwise the local file's name is used, and "" when there is
        // neither.
        name = params.fileName ?: params.file?.name ?: ""
        mimeType = params.mimeType ?: ""
        // An explicit fileSize wins; otherwise the local file's byte length converted to Int is
        // used, and 0 when there is neither.
        size = params.fileSize ?: params.file?.length()?.toInt() ?: 0
    }

    /**
     * Once the status is SUCCEEDED or SCHEDULED, the message belongs to the service and no params
     * are returned.
     */
    override fun createParams(): FileMessageCreateParams? =
        if (sendingStatus.isFromServer) null else messageCreateParams

    /**
     * Writes the nested "file" object, so a message rebuilt from this JSON reads the same four
     * fields back.
     */
    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("type", "FILE")
        add("file", JsonObject().apply {
            addProperty("url", url)
            addProperty("name", name)
            addProperty("type", mimeType)
            addProperty("size", size)
        })
        addProperty("require_auth", requireAuth)
    }
}
