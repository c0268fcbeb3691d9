package chat.command

import com.google.gson.JsonObject

/** One group channel's entry of a received MCNT (ChannelListCommand). */
data class GroupChannelMemberCountData(
    val obj: JsonObject,
    val channelUrl: String,
    val ts: Long
)
