/*
 * Describes a request for the current user's group channel changelogs, addressed by user ID in the
 * URL. The query holds either a token or a timestamp, fixed member and receipt flags, and the
 * empty and frozen flags from changeLogsParams, while custom types go into a separate multi-value
 * map.
 */
package app.request2

import app.chat.member.User
import chat.params.GroupChannelChangeLogsParams
import app.core3.Either
import app.core3.UrlEncoder
import api.ApiEndpoint
import app.request.ListRequestSpec

class MyGroupChannelChangelogRequest(
    private val tokenOrTimestamp: Either<String, Long>,
    private val changeLogsParams: GroupChannelChangeLogsParams,
    override val currentUser: User?
): ListRequestSpec {
    override val url: String = String.format(
        ApiEndpoint.USERS_USERID_MYGROUPCHANNELS_CHANGELOGS.publicUrl(),
        UrlEncoder.encode(currentUser?.userId ?: "")
    )

    override val params: Map<String, String?> get() {
        val params = HashMap<String, String>()
        // Exactly one of token or change_ts is sent; for example, Right(12345) yields
        // change_ts=12345.
        when (tokenOrTimestamp) {
            is Either.Left -> params["token"] = tokenOrTimestamp.value
            is Either.Right -> params["change_ts"] = tokenOrTimestamp.value.toString()
        }
        params["show_member"] = true.toString()
        params["show_read_receipt"] = true.toString()
        params["show_delivery_receipt"] = true.toString()
        params["show_empty"] = changeLogsParams.includeEmpty.toString()
        params["show_frozen"] = changeLogsParams.includeFrozen.toString()
        return params
    }

    override val multiParams: Map<String, Collection<String?>> get() {
        val customTypes = HashMap<String, MutableCollection<String>>()
        // A null or empty custom type list leaves the map empty, so no custom_types filter is
        // sent.
        changeLogsParams.customTypes?.let { chatTypes ->
            if (chatTypes.isNotEmpty()) customTypes["custom_types"] = chatTypes.toMutableList()
        }
        return customTypes
    }


}
