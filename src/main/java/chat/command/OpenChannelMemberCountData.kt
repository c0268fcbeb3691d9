/*
 * Pairs an open channel's participant count and timestamp with its source JSON.
 */
package chat.command

import com.google.gson.JsonObject

data class OpenChannelMemberCountData (
    val obj: JsonObject,
    val channelUrl: String,
    val ts: Long,
    val participantCount: Int
)
