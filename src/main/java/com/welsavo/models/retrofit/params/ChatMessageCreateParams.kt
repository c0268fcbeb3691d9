/*
 * Describes a chat message to send, with its target channel, payload, a type string and a
 * temporary uid.
 */
package com.welsavo.models.retrofit.params

data class ChatMessageCreateParams(
    var channel_uid: String? = null,
    var data: ChatMessageDataParams? = null,
    var type: String? = null,
    var tempUid: String? = null
) {

    /**
     * Uppercase message-kind names that can be used as values of type.
     */
    companion object {
        const val CHAT_PARAM_PHOTO = "PHOTO"
        const val CHAT_PARAM_TEXT = "TEXT"
        const val CHAT_PARAM_OPEN_HOUSE = "OPEN_HOUSE"
        const val CHAT_PARAM_OPEN_HOUSE_ATTENDANCE = "OPEN_HOUSE_ATTENDANCE"
        const val CHAT_PARAM_APPOINTMENT = "APPOINTMENT"
        const val CHAT_PARAM_OFFER = "OFFER"
        const val CHAT_PARAM_SHOUTOUT = "SHOUTOUT"
    }

}
