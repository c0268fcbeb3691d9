package channel.request

import app.chat.member.User
import app.core3.encodeUrl
import app.request.ListRequestSpec
import api.ApiEndpoint

/**
 * Shares its endpoint path with UnmuteUserRequest, addressing the same user-specific mute
 * resource.
 */
class GetMuteStatusRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    override val currentUser: User?
) : ListRequestSpec {
    // The user id is encoded even when there is no user.
    override val url = (if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl() else ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()).format(channelUrl.encodeUrl(), (currentUser?.userId ?: "").encodeUrl())
}
