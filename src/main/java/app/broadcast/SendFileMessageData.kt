/*
 * Holds what is needed to send one file message: a temporary FileMessage, the request options and,
 * once known, the upload result. The getters for URL, thumbnails, size and auth return null, 0 or
 * false until updateServerSideData stores a copy of a result, or until the internal constructor
 * builds one from an already known URL.
 */
package app.broadcast

import app.callback.StateHandler
import app.core3.HashUtil
import app.message.FileMessage
import app.message.MentionType
import app.message.MessageMetaArray
import app.message.PushNotificationDeliveryOption

/**
 * 파일 메시지 전송 정보를 담는다.
 */
 class SendFileMessageData(
    /**
     * 임시 {@link FileMessage} 객체.
     */
     val tempFileMessage: FileMessage,
     val data: String?,
     val customType: String?,
     val mentionType: MentionType,
    mentionedUserIds: List<String>?,
     val pushNotificationDeliveryOption: PushNotificationDeliveryOption?,
    metaArrays: List<MessageMetaArray>?,
     val isReplyToChannel: Boolean,
     val handler: StateHandler?
) {

    private var serverSideData: ServerSideData? = null

    val fileSize: Int
        get() = serverSideData?.fileSize ?: 0

    val fileUrl: String?
        get() = serverSideData?.fileUrl

    val hasServerSideData: Boolean
        get() = serverSideData != null

    val isRequireAuth: Boolean
        get() = serverSideData?.requireAuth ?: false

    val thumbnails: String?
        get() = serverSideData?.thumbnails

    /**
     * Only the internal constructor sets the size to -1, so this is true for data built from a
     * known URL until updateServerSideData replaces it. Missing server data gives 0, which is not
     * treated as unknown.
     */
    fun isFileSizeUnknown(): Boolean = fileSize == -1

    // 전달받은 객체의 사본을 저장한다.
    internal fun updateServerSideData(serverSideData: ServerSideData) {
        this.serverSideData = serverSideData.copy()
    }

    /**
     * Stored as a new list, so later changes to the caller's list do not reach this object.
     */
    val mentionedUserIds: List<String>? = mentionedUserIds?.toList()

    val metaArrays: List<MessageMetaArray>? = metaArrays?.toList()

    internal constructor(
        fileUrl: String,
        tempFileMessage: FileMessage,
        data: String?,
        customType: String?,
        mentionType: MentionType,
        mentionedUserIds: List<String>?,
        pushNotificationDeliveryOption: PushNotificationDeliveryOption?,
        metaArrays: List<MessageMetaArray>?,
        isReplyToChannel: Boolean,
        handler: StateHandler?
    ) : this(tempFileMessage,
             data,
             customType,
             mentionType,
             mentionedUserIds,
             pushNotificationDeliveryOption,
             metaArrays,
             isReplyToChannel,
             handler
    ){
        // The URL is already known, so server data exists at once. It has no thumbnails, takes its
        // auth flag from the temporary message, and uses a size of -1 to mark the size as unknown.
        serverSideData = ServerSideData(
            fileUrl,
            null,
            tempFileMessage.requireAuth,
            -1
        )
    }
    /**
     * Leaves out handler and serverSideData, so an instance compares equal before and after its
     * upload result is set.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SendFileMessageData) return false
        return (this.tempFileMessage == other.tempFileMessage
                && this.data == other.data
                && this.customType == other.customType
                && this.mentionType == other.mentionType
                && this.mentionedUserIds == other.mentionedUserIds
                && this.pushNotificationDeliveryOption == other.pushNotificationDeliveryOption
                && this.metaArrays == other.metaArrays
                && this.isReplyToChannel == other.isReplyToChannel);
    }



    /**
     * Hashes the same fields that equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int = HashUtil.hash(
                                 tempFileMessage,
                                 data,
                                 customType,
                                 mentionType,
                                 mentionedUserIds,
                                 pushNotificationDeliveryOption,
                                 metaArrays,
                                 isReplyToChannel)

    override fun toString(): String =
        "SendFileMessageData{tempFileMessage=${tempFileMessage}, data='${data}\', customType=\'${customType}\', mentionType=${mentionType}, mentionedUserIds=${mentionedUserIds}, pushNotificationDeliveryOption=${pushNotificationDeliveryOption}, metaArrays=${metaArrays}, replyToChannel=${isReplyToChannel}, handler=${handler}, serverSideData=${serverSideData}}"
}
