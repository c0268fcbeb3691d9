/*
 * Reads the three fields of a sync event, falling back to a default when a field is missing or not
 * a primitive.
 */
package app.broadcast

import app.ClientContext
import channel.GroupType
import com.google.gson.JsonObject

/** A received channel sync event (SYEV): [channelUrl] of [channelType] was changed or deleted. */
class ChannelStatusHolder(context: ClientContext, val json: JsonObject) {
    val channelUrl: String = json.get("channel_url")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    /**
     * Any value other than "open", or none at all, counts as a group channel.
     */
    val channelType: GroupType =
        if (json.get("channel_type")?.takeIf { it.isJsonPrimitive }?.asString == "open") GroupType.OPEN else GroupType.GROUP
    val state: ChannelState =
        if (json.get("category")?.takeIf { it.isJsonPrimitive }?.asString == "channel_deleted") ChannelState.CHANNEL_DELETED
        else ChannelState.CHANNEL_CHANGED
}
