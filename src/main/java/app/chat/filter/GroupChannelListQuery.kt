package app.chat.filter

import api.ApiEndpoint
import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.callback.GroupChannelsHandler
import app.core3.ApiResponse
import app.core3.dispatchIfNotNull
import app.error2.ConnectionRequiredException
import app.error2.SendbirdException
import app.request.ListRequestSpec
import channel.GroupChannel
import channel.GroupType
import chat.params.ChannelListParams
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The current user's group channels, a page per next() (the service's my_group_channels), kept
 * in the channel cache ([dataSource]) as they come.
 */
class GroupChannelListQuery(
    private val context: ClientContext,
    private val dataSource: ChannelCacheHandler,
    params: ChannelListParams?
) {
    private val params = params ?: ChannelListParams()

    val order: ChannelOrder
        get() = params.order

    val metaDataOrderKeyFilter: String?
        get() = params.metaDataOrderKeyFilter

    val customTypes: List<String>?
        get() = params.customTypes

    val includeEmpty: Boolean
        get() = params.includeEmpty

    val includeFrozen: Boolean
        get() = params.includeFrozen

    var token: String = ""
        private set

    var hasNext: Boolean = true
        private set

    @Volatile
    var isRunning: Boolean = false
        private set

    fun setToken(token: String?) {
        this.token = token ?: ""
    }

    fun setHasNext(hasNext: Boolean) {
        this.hasNext = hasNext
    }

    /** The next page of channels to [handler]; an empty page once there are no more. */
    @Synchronized
    fun next(handler: GroupChannelsHandler?) {
        val user = context.user
        when {
            user == null -> {
                dispatchIfNotNull(handler) {
                    it.onResult(null, null, false, null, ConnectionRequiredException("Connection must be made before getting channels."))
                }
                return
            }
            isRunning -> {
                dispatchIfNotNull(handler) { it.onResult(null, null, hasNext, token, SendbirdException("Query in progress.", 800170)) }
                return
            }
            !hasNext -> {
                dispatchIfNotNull(handler) { it.onResult(emptyList(), null, false, token, null) }
                return
            }
        }
        isRunning = true
        val request = MyGroupChannelsRequest(user!!.userId, token, params)
        context.requestQueue.send(request) { response ->
            isRunning = false
            when (response) {
                is ApiResponse.Success -> {
                    val json = response.value
                    val channels = (json.get("channels") as? JsonArray)?.filterIsInstance<JsonObject>()?.map {
                        dataSource.channelCache.upsertChannel(dataSource.parseChannel(GroupType.GROUP, it, false), true) as GroupChannel
                    } ?: emptyList()
                    token = json.get("next")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
                    hasNext = token.isNotEmpty()
                    dispatchIfNotNull(handler) { it.onResult(channels, null, hasNext, token, null) }
                }
                is ApiResponse.Failure -> dispatchIfNotNull(handler) { it.onResult(null, null, hasNext, token, response.exception) }
            }
        }
    }

    private class MyGroupChannelsRequest(userId: String, private val token: String, private val listParams: ChannelListParams) : ListRequestSpec {
        override val url: String = ApiEndpoint.USERS_USERID_MYGROUPCHANNELS.publicUrl().format(app.core3.UrlEncoder.encode(userId))

        override val params: Map<String, String?>
            get() = linkedMapOf(
                "token" to token,
                "limit" to listParams.limit.toString(),
                "order" to listParams.order.name.lowercase(),
                "show_empty" to listParams.includeEmpty.toString(),
                "show_member" to "true"
            )
    }
}
