/*
 * Builds the multipart request that creates a group channel with an uploaded cover image, posted
 * to the public group-channels endpoint. reactionBody turns GroupChannelCreateParams into string
 * form fields and attaches coverFile as one file part. Member and operator IDs are gathered first,
 * then each optional setting is passed through putOptional as a string, or as null when the params
 * leave it unset.
 */
package app.request

import app.chat.member.User
import app.core3.IdConverter
import app.core3.UrlEncoder
import app.core3.buildMultipartRequest
import app.core3.collectIds
import app.core3.putOptional
import api.ApiEndpoint
import app.error2.SendbirdException
import app.request.ReactionRequestSpec
import chat.params.GroupChannelCreateParams
import okhttp3.RequestBody
import java.io.File
import java.util.HashMap

class GroupChannelCreateWithCoverRequest(
    private val params: GroupChannelCreateParams,
    private val coverFile: File,
    override val currentUser: User?
) : ReactionRequestSpec {
    override val url: String = ApiEndpoint.GROUPCHANNELS.publicUrl()

    /**
     * requestBody can throw SendbirdException, so callers must handle it when building the request.
     */
    @Throws(SendbirdException::class)
    override fun reactionBody(): RequestBody {
        val values = HashMap<String, String>()
        val userIds = IdConverter.convert(collectIds(params.userEntries) { it.userId }).toList()
        val operatorIds = collectIds(params.operatorEntries, null) { it.userId }?.toList()
        // If encodeList yields null, the raw IDs are joined with commas instead, so ["a", "b"] is
        // sent as "a,b".
        values["user_ids"] = UrlEncoder.encodeList(userIds) ?: userIds.joinToString(",")
        // The ?.let keeps a null operator list as null rather than encoding it.
        values.putOptional("operator_ids", operatorIds?.let { UrlEncoder.encodeList(it) })
        // Flags are sent as their text form, "true" or "false". A null flag stays null, since
        // ?.toString() is not called on it.
        values.putOptional("is_super", params.isSuper?.toString())
        values.putOptional("is_broadcast", params.isBroadcast?.toString())
        values.putOptional("is_exclusive", params.isExclusive?.toString())
        values.putOptional("is_public", params.isPublic?.toString())
        values.putOptional("is_ephemeral", params.isEphemeral?.toString())
        values.putOptional("is_distinct", params.isDistinct?.toString())
        values.putOptional("is_discoverable", params.isDiscoverable?.toString())
        values.putOptional("channel_url", params.channelUrl)
        values.putOptional("name", params.name)
        values.putOptional("data", params.data)
        values.putOptional("custom_type", params.customType)
        values.putOptional("access_code", params.accessCode)
        values.putOptional("strict", params.strict?.toString())
        values.putOptional("message_survival_seconds", params.messageSurvivalSeconds?.toString())
        // The form values and the "cover_file" part go into one multipart body.
        return coverFile.buildMultipartRequest(values, "cover_file")
    }
}
