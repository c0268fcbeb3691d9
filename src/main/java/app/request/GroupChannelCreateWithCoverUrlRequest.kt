/*
 * Builds the JSON body that creates a group channel whose cover is given as a URL rather than an
 * uploaded file. It uses the same endpoint and the same params as the multipart variant. Booleans
 * and numbers keep their JSON types here instead of being turned into strings, and the cover
 * travels as a cover_url field.
 */
package app.request

import app.chat.member.User
import app.core3.IdConverter
import app.core3.collectIds
import app.core3.putJsonValue
import app.core3.toJsonArray
import app.core3.toRequestBody
import api.ApiEndpoint
import app.request.ReactionRequestSpec
import chat.params.GroupChannelCreateParams
import com.google.gson.JsonObject
import okhttp3.RequestBody

class GroupChannelCreateWithCoverUrlRequest(
    private val params: GroupChannelCreateParams,
    private val coverUrl: String?,
    override val currentUser: User?
) : ReactionRequestSpec {
    override val url: String = ApiEndpoint.GROUPCHANNELS.publicUrl()

    override fun reactionBody(): RequestBody {
        val values = JsonObject()
        val userIds = IdConverter.convert(collectIds(params.userEntries) { it.userId }).toList()
        val operatorIds = collectIds(params.operatorEntries, null) { it.userId }?.toList()
        // user_ids is added directly, without putJsonValue, so the key is present even when the
        // list is empty, as an empty JSON array.
        values.add("user_ids", userIds.toJsonArray())
        values.putJsonValue("operator_ids", operatorIds)
        values.putJsonValue("is_super", params.isSuper)
        values.putJsonValue("is_broadcast", params.isBroadcast)
        values.putJsonValue("is_exclusive", params.isExclusive)
        values.putJsonValue("is_public", params.isPublic)
        values.putJsonValue("is_ephemeral", params.isEphemeral)
        values.putJsonValue("is_distinct", params.isDistinct)
        values.putJsonValue("is_discoverable", params.isDiscoverable)
        values.putJsonValue("channel_url", params.channelUrl)
        values.putJsonValue("name", params.name)
        // coverUrl is nullable and goes through putJsonValue like every other optional field.
        values.putJsonValue("cover_url", coverUrl)
        values.putJsonValue("data", params.data)
        values.putJsonValue("custom_type", params.customType)
        values.putJsonValue("access_code", params.accessCode)
        values.putJsonValue("strict", params.strict)
        values.putJsonValue("message_survival_seconds", params.messageSurvivalSeconds)
        // The finished JsonObject is serialized as the request body.
        return values.toRequestBody()
    }
}
