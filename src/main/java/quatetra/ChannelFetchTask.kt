/*
 * Loads a channel by URL, from the cache when allowed or else from the API, then tells the
 * MessageCollection whether its channel changed or was deleted. Cache writes happen under the
 * handler's cacheLock, and the API call blocks the calling thread.
 */
package quatetra

import app.request.ApiRequest
import app.broadcast.ChannelCacheHandler
import app.chat.member.MemberState
import app.core3.ApiResponse
import app.error2.InvalidArgumentsException
import app.error2.SendbirdException
import app.log.Logger
import app.request.GroupChannelGetRequest
import channel.BaseChannel
import channel.GroupChannel
import channel.GroupType
import com.google.gson.JsonObject
import kotlin.concurrent.withLock
import kotlin.jvm.functions.Function0
import openchannel.request.ChannelUrlRequest

// Fetches the collection's channel (from cache or API) and dispatches the resulting channel event.
class ChannelFetchTask(
    private val handler: ChannelCacheHandler,
    private val channelType: GroupType,
    private val isSuper: Boolean,
    private val channelUrl: String,
    private val dirtyCache: Boolean,
    private val col: MessageCollection
) : Function0<Unit> {
    @Throws(SendbirdException::class)
    override fun invoke() {
        fetch()
    }

    @Throws(SendbirdException::class)
    fun fetch() {
        var channel: BaseChannel?
        try {
            // An empty URL is rejected before any cache or network access.
            if (channelUrl.isEmpty()) {
                val e: Throwable = InvalidArgumentsException("channelUrl shouldn't be empty.")
                Logger.warnDefault(e.message)
                throw e
            }
            channel = handler.channelCache.getChannel(channelUrl)
            // The cache is used only when dirtyCache is set and it holds a GroupChannel whose
            // isDirty is false; otherwise the API is called.
            if (dirtyCache && channel is GroupChannel && !channel.isDirty) {
                channel = channel as GroupChannel
                Logger.devfDefault("fetching channel from cache: " + channel.url)
            } else {
                val request: ApiRequest
                // As an expression, this when must cover every GroupType, so each type gets its
                // own request class.
                request = when (channelType) {
                    GroupType.OPEN -> ChannelUrlRequest(channelUrl, isSuper)
                    GroupType.GROUP -> GroupChannelGetRequest(channelUrl, isSuper)
                }
                Logger.devfDefault("fetching channel from api: $channelUrl")
                // get() blocks until the queued request completes.
                val w =
                    handler.requestQueue.send(request).get() as ApiResponse

                when (w) {
                    is ApiResponse.Success -> {
                        Logger.devfDefault("return from remote")
                        val json2 = w.value as JsonObject
                        // Parse and upsert run under cacheLock. Any exception there, including a
                        // failed cast to GroupChannel, is rewrapped as SendbirdException and
                        // handled by the outer catch.
                        channel = handler.cacheLock.withLock {
                            try {
                                handler.parseChannel(channelType, json2, false)
                                    .let { it: BaseChannel ->
                                        handler.channelCache.upsertChannel(
                                            it,
                                            true
                                        )
                                    } as GroupChannel
                            } catch (e: Exception) {
                                throw SendbirdException(e)
                            }
                        }
                    }
                    is ApiResponse.Failure -> {
                        // With dirtyCache set, a cached GroupChannel is kept as a fallback when
                        // the API fails; otherwise the failure is rethrown.
                        if (!dirtyCache || channel !is GroupChannel) throw w.exception
                        Logger.devfDefault("remote failed. return dirty cache " + channel.url)
                    }
                }
            }
        } catch (e2: SendbirdException) {
            Logger.devfDefault(">> MessageCollection::checkChanges(). e: " + e2.code)
            // Only codes 400108 and 400201 mark the channel deleted; any other code is logged and
            // the fetch returns with no event.
            when (e2.code) {
                400108, 400201 -> col.dispatchChannelDeleted(
                    CollectionEventSource.CHANNEL_CHANGELOG, col.channel.url
                )
            }
            return
        }
        channel = channel as GroupChannel
        // This decision reads col.channel, not the channel just fetched: a NONE membership state
        // dispatches a deletion, and anything else dispatches a change.
        if (col.channel.membershipState == MemberState.NONE) {
            col.dispatchChannelDeleted(
                CollectionEventSource.CHANNEL_CHANGELOG, col.channel.url
            )
        } else {
            col.dispatchChannelChanged(CollectionEventSource.CHANNEL_CHANGELOG, col.channel)
        }
    }
}
