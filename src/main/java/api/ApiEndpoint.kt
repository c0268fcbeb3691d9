/*
 * Maps each REST call of the chat service to its relative path, and builds the full path with the
 * "/v3" prefix and, for the SDK's own calls, an extra "sdk" segment. The returned string still
 * holds its "%s" placeholders, so callers fill them in order with String.format. A path with two
 * placeholders needs two arguments, or format throws. GroupChannelListQuery, for one, formats
 * USERS_USERID_MYGROUPCHANNELS with the encoded user id.
 */
package api

/**
 * The chat service's REST paths (under the REST base, app.core3.buildBaseUrl); "%s" takes the
 * encoded channel URL, then the user or message id.
 */
enum class ApiEndpoint(private val path: String) {
    GROUPCHANNELS("group_channels"),
    GROUPCHANNELS_CHANNELURL("group_channels/%s"),
    GROUPCHANNELS_CHANNELURL_BAN("group_channels/%s/ban"),
    /**
     * Two placeholders: url(true) gives "/v3/sdk/group_channels/%s/ban/%s", and formatting that
     * with "c1" and "u1" gives "/v3/sdk/group_channels/c1/ban/u1".
     */
    GROUPCHANNELS_CHANNELURL_BAN_USERID("group_channels/%s/ban/%s"),
    GROUPCHANNELS_CHANNELURL_FREEZE("group_channels/%s/freeze"),
    GROUPCHANNELS_CHANNELURL_INVITE("group_channels/%s/invite"),
    GROUPCHANNELS_CHANNELURL_LEAVE("group_channels/%s/leave"),
    GROUPCHANNELS_CHANNELURL_MESSAGES("group_channels/%s/messages"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS("group_channels/%s/messages/changelogs"),
    /**
     * Unlike the other message paths, the last segment here is "messages_gap", not a sub-path of
     * "messages".
     */
    GROUPCHANNELS_CHANNELURL_MESSAGES_GAP("group_channels/%s/messages_gap"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID("group_channels/%s/messages/%s"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS("group_channels/%s/messages/%s/reactions"),
    GROUPCHANNELS_CHANNELURL_MUTE("group_channels/%s/mute"),
    GROUPCHANNELS_CHANNELURL_MUTE_USERID("group_channels/%s/mute/%s"),
    GROUPCHANNELS_CHANNELURL_OPERATORS("group_channels/%s/operators"),
    /**
     * Though its name has no CHANNELURL part, this path still holds one placeholder that must be
     * filled.
     */
    GROUPCHANNELS_POLLS_CHANGELOG("group_channels/%s/polls/changelogs"),
    OPENCHANNELS("open_channels"),
    OPENCHANNELS_CHANNELURL("open_channels/%s"),
    OPENCHANNELS_CHANNELURL_BAN("open_channels/%s/ban"),
    OPENCHANNELS_CHANNELURL_BAN_USERID("open_channels/%s/ban/%s"),
    OPENCHANNELS_CHANNELURL_MESSAGES("open_channels/%s/messages"),
    OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS("open_channels/%s/messages/changelogs"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID("open_channels/%s/messages/%s"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS("open_channels/%s/messages/%s/reactions"),
    OPENCHANNELS_CHANNELURL_MUTE("open_channels/%s/mute"),
    OPENCHANNELS_CHANNELURL_MUTE_USERID("open_channels/%s/mute/%s"),
    OPENCHANNELS_CHANNELURL_OPERATORS("open_channels/%s/operators"),
    OPENCHANNELS_CHANNELURL_PARTICIPANTS("open_channels/%s/participants"),
    OPENCHANNELS_POLLS_CHANGELOG("open_channels/%s/polls/changelogs"),
    /**
     * The USERS_USERID paths take the encoded user id in their one placeholder; the last three
     * paths have none.
     */
    USERS("users"),
    USERS_USERID_MYGROUPCHANNELS("users/%s/my_group_channels"),
    USERS_USERID_MYGROUPCHANNELS_CHANGELOGS("users/%s/my_group_channels/changelogs"),
    USERS_USERID_SESSION_KEY("users/%s/session_key"),
    SEARCH_MESSAGES("search/messages"),
    STORAGE_FILE("storage/file"),
    SDK_STATISTICS("sdk/statistics");

    /** The path as the app's users may call it: "/v3/...". */
    fun publicUrl(): String = "/v3/$path"

    /** [isInternal]: the SDK's own variant of the path, "/v3/sdk/...". */
    fun url(isInternal: Boolean): String = if (isInternal) "/v3/sdk/$path" else publicUrl()
}
