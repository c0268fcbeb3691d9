/*
 * Models a group channel whose custom type travels in its JSON, and offers static helpers that
 * fetch or create group channels and report the outcome to a GroupChannelHandler. getChannel
 * starts a ChannelFetcher on a new thread. The fetcher either returns a clean cached channel, or
 * sends a request through the cache handler's request queue, upserts the parsed reply into the
 * channel cache under cacheLock, and returns that. GroupChannelCreateCallback does the same upsert
 * for a creation reply. Each result or SendbirdException reaches the handler through
 * dispatchIfNotNull, wrapped in a small notifier object that calls onResult.
 */
package channel

import app.broadcast.ChannelCacheHandler
import app.callback.ErrorHandler
import app.callback.GroupChannelHandler
import app.channel.update.MessageChunk
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.core3.ApiResponse
import app.core3.dispatchIfNotNull
import app.error2.InvalidArgumentsException
import app.error2.SendbirdException
import app.request.GroupChannelGetRequest
import app.handler.ResponseHandler
import kotlin.concurrent.withLock
import app.log.Logger
import openchannel.request.ChannelUrlRequest

/**
 * Holds BaseChannel's fields plus customType; readFromJson and toJson extend the base versions so
 * the custom type round-trips through JSON.
 */
class GroupChannel internal constructor(channelCache: ChannelCacheHandler) : BaseChannel(channelCache) {
    /** The channel's custom type ("custom_type"), which the local cache keeps in its own column. */
    var customType: String = ""
        private set

    override fun readFromJson(obj: JsonObject) {
        super.readFromJson(obj)
        // Only a JSON primitive updates customType, so a missing, JSON-null or object-valued
        // "custom_type" keeps the previous value instead of resetting it to empty.
        obj.get("custom_type")?.takeIf { it.isJsonPrimitive }?.let { customType = it.asString }
    }

    /**
     * Adds "custom_type" after the base properties, so reading this output with readFromJson on
     * another instance carries the custom type across.
     */
    override fun toJson(): JsonObject = super.toJson().apply { addProperty("custom_type", customType) }

    /**
     * Takes the message chunk of the channel cache's copy of this channel, which the cache's
     * updates keep current (app.channel.update.MessageSync reads it before it loads).
     */
    fun refreshChunk() {
        // Leaves messageChunk unchanged when the cache has no channel for this url, or holds a
        // channel there that is not a GroupChannel.
        val cached = channelManager.channelCache.getChannel(url) as? GroupChannel ?: return
        // When this object is itself the cached instance, there is nothing to copy.
        if (cached === this) return
        // Builds a new MessageChunk from the cached one's oldestTs, latestTs and prevSyncDone, so
        // the two channels hold separate chunk objects; a cached null chunk sets this one to null.
        messageChunk = cached.messageChunk?.let { MessageChunk(it.oldestTs, it.latestTs, it.prevSyncDone) }
    }

    /**
     * Adapts a nullable GroupChannelHandler to a (channel, error) callback: each call wraps the
     * pair in a ResultNotifier and passes it to dispatchIfNotNull.
     */
    class ResultDispatcher(private val handler: GroupChannelHandler?) : (GroupChannel?, SendbirdException?) -> Unit {
        override fun invoke(channel: GroupChannel?, error: SendbirdException?) {
            dispatchIfNotNull(handler, ResultNotifier(channel, error))
        }

        class ResultNotifier(
                private val channel: GroupChannel?,
                private val error: SendbirdException?
        ) : (GroupChannelHandler) -> Unit {
            override fun invoke(it: GroupChannelHandler) {
                it.onResult(channel, error)
            }
        }
    }

    /**
     * Calls onError with null on the ErrorHandler it is given; each NullResultHandler object below
     * does the same, as a separate singleton.
     */
    object NullResultHandlerD : (ErrorHandler) -> Unit {
        override fun invoke(it: ErrorHandler) {
            it.onError(null)
        }
    }

    object NullResultHandlerF : (ErrorHandler) -> Unit {
        override fun invoke(it: ErrorHandler) {
            it.onError(null)
        }
    }

    object NullResultHandlerH : (ErrorHandler) -> Unit {
        override fun invoke(it: ErrorHandler) {
            it.onError(null)
        }
    }

    object NullResultHandlerJ : (ErrorHandler) -> Unit {
        override fun invoke(it: ErrorHandler) {
            it.onError(null)
        }
    }

    object NullResultHandlerL : (ErrorHandler) -> Unit {
        override fun invoke(it: ErrorHandler) {
            it.onError(null)
        }
    }

    object NullResultHandlerP : (ErrorHandler) -> Unit {
        override fun invoke(it: ErrorHandler) {
            it.onError(null)
        }
    }

    object NullResultHandlerR : (ErrorHandler) -> Unit {
        override fun invoke(it: ErrorHandler) {
            it.onError(null)
        }
    }

    object NullResultHandlerT : (ErrorHandler) -> Unit {
        override fun invoke(it: ErrorHandler) {
            it.onError(null)
        }
    }

    object NullResultHandlerV : (ErrorHandler) -> Unit {
        override fun invoke(it: ErrorHandler) {
            it.onError(null)
        }
    }

    object NullResultHandlerX : (ErrorHandler) -> Unit {
        override fun invoke(it: ErrorHandler) {
            it.onError(null)
        }
    }

    companion object {
        /**
         * Orders two channels as a channel list of [order] lists them, [sortOrder] giving the
         * direction (app.broadcast.ChannelRepository's cached pages; other orders go by last message
         * like app.broadcast.ChannelSortOrder's SQL).
         */
        @JvmStatic
        fun compare(a: GroupChannel, b: GroupChannel, order: app.chat.filter.ChannelOrder, sortOrder: app.sendbird.main.SortOrder): Int {
            // Example: with CHRONOLOGICAL, a created at 100 and b at 200 give a negative result,
            // so a sorts first in ascending order. Any order other than the two named ones
            // compares the last message's createdAt2, falling back to the channel's createdAt when
            // there is no last message, so a channel without messages sorts by its creation time.
            val result = when (order) {
                app.chat.filter.ChannelOrder.CHRONOLOGICAL -> a.createdAt.compareTo(b.createdAt)
                app.chat.filter.ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> a.name.compareTo(b.name)
                else -> (a.lastMessage?.createdAt2 ?: a.createdAt).compareTo(b.lastMessage?.createdAt2 ?: b.createdAt)
            }
            // Only DESC reverses the order by negating the result; any other sortOrder keeps the
            // ascending comparison.
            return if (sortOrder == app.sendbird.main.SortOrder.DESC) -result else result
        }

        /** A query of the current user's group channels as [params] asks (SendbirdChat's). */
        @JvmStatic
        fun createQuery(params: chat.params.ChannelListParams): app.chat.filter.GroupChannelListQuery =
            app.sendbird.main.SendbirdChat.createMyGroupChannelListQuery(params)

        /** The group channel [channelUrl], from the cache when it is current, else from the service. */
        @JvmStatic
        fun getChannel(channelUrl: String, handler: GroupChannelHandler?) {
            // Read on the calling thread, before the fetch thread starts.
            val channelCache = app.sendbird.main.SendbirdChat.chatMain.localCacheManager
            // ChannelFetcher blocks on the request future's get(), so it runs on a new thread; the
            // handler is therefore called on that thread, not the caller's.
            kotlin.concurrent.thread {
                // Passes GROUP, forceRemote false and useCache true, so a clean cached channel is
                // returned without any request.
                ChannelFetcher(channelCache, GroupType.GROUP, false, channelUrl, true, handler).invoke()
            }
        }

        /**
         * Handles a creation reply: on success it parses the data, upserts it with fullReplace and
         * reports the stored channel; on failure it reports the response's exception.
         */
        class GroupChannelCreateCallback<T>(
                private val channelCache: ChannelCacheHandler,
                private val notifier: GroupChannelHandler?,
        ) : ResponseHandler<JsonObject> {
            override fun onResult(response: ApiResponse<JsonObject>) {
                when (response) {
                    is ApiResponse.Success -> {
                        val channel = try {
                            // Parsing and upserting under cacheLock makes them one step with
                            // respect to other code that holds the same lock.
                            channelCache.cacheLock.withLock {
                                try {
                                    channelCache.channelCache.upsertChannel(
                                        channelCache.parseChannel(GroupType.GROUP, response.data, fromSync = false),
                                        fullReplace = true
                                    ) as GroupChannel
                                } catch (e: Exception) {
                                    // Wrapped so the catch below reports parse or cast failures
                                    // to the notifier.
                                    throw SendbirdException(e, 0)
                                }
                            }
                        } catch (e: SendbirdException) {
                            // Returning here means the notifier gets one result for this reply,
                            // never a second success call.
                            dispatchIfNotNull(notifier, CreateResultNotifier(null, e))
                            return
                        }
                        // The "is_created" flag is read from the response but not used further.
                        val json: JsonObject? = response.data
                        val isCreated: Boolean = (if (json != null && json.has("is_created")) {
                            try {
                                when (json.get("is_created")) {
                                    is JsonPrimitive -> {
                                        val element = json.get("is_created")
                                        try {
                                            element.asBoolean
                                        } catch (e: Exception) {
                                            if (element !is JsonNull) {
                                                Logger.devfDefault("Json parse expected : ${Boolean::class.javaObjectType.simpleName}, actual: $element")
                                            }
                                            null
                                        }
                                    }
                                    is JsonObject, is JsonArray -> json.get("is_created") as Boolean
                                    else -> null
                                }
                            } catch (e: Exception) {
                                Logger.errorDefault(e)
                                null
                            }
                        } else {
                            null
                        }) ?: false
                        // Reached only after a successful upsert and cast, so channel is non-null
                        // here.
                        dispatchIfNotNull(notifier, CreateResultNotifier(channel, null))
                    }
                    is ApiResponse.Failure -> {
                        dispatchIfNotNull(notifier, CreateResultNotifier(null, response.exception))
                    }
                }
            }
        }

        /**
         * Passes a fetch's channel or error to the handler's onResult; in ChannelFetcher's calls
         * exactly one of the two is non-null.
         */
        class FetchResultNotifier(
                private val channel: GroupChannel?,
                private val error: SendbirdException?
        ) : (GroupChannelHandler) -> Unit {
            override fun invoke(it: GroupChannelHandler) {
                it.onResult(channel, error)
            }
        }

        /**
         * Resolves one channel by url and reports it once. useCache allows a cached GroupChannel
         * that is not dirty to be returned directly, and also a dirty one when the request fails;
         * forceRemote is only passed into the request. The call blocks on the request queue's
         * future.
         */
        class ChannelFetcher(
                private val channelCache: ChannelCacheHandler,
                private val type: GroupType,
                private val forceRemote: Boolean,
                private val url: String,
                private val useCache: Boolean,
                private val notifier: GroupChannelHandler?
        ) : () -> Unit {
            override fun invoke() {
                val channel = try {
                    // An empty url fails before any cache or network access: the exception is
                    // logged as a warning and then thrown.
                    if (url.isEmpty()) {
                        InvalidArgumentsException("channelUrl shouldn't be empty.").apply {
                            Logger.warnDefault(message)
                        }.let {
                            throw it
                        }
                    }
                    val channel = channelCache.channelCache.getChannel(url)
                    // Example: getChannel passes useCache true, so a clean cached GroupChannel
                    // returns here with no request; a cache entry at this url that is not a
                    // GroupChannel is never returned from the cache.
                    if (useCache && channel is GroupChannel && !channel.isDirty) {
                        Logger.devfDefault("fetching channel from cache: ${channel.url}")
                        channel
                    } else {
                        // OPEN builds a ChannelUrlRequest and GROUP builds a
                        // GroupChannelGetRequest; both receive url and forceRemote.
                        val request = when (type) {
                            GroupType.OPEN -> ChannelUrlRequest(url, forceRemote)
                            GroupType.GROUP -> GroupChannelGetRequest(url, forceRemote)
                        }
                        Logger.devfDefault("fetching channel from api: $url")
                        // get() blocks this thread until the queued request completes.
                        val apiResponse = channelCache.requestQueue.send(request).get()

                        if (apiResponse is ApiResponse.Success) {
                            Logger.devfDefault("return from remote")
                            channelCache.cacheLock.withLock {
                                try {
                                    // As with creation, the reply replaces the cached channel
                                    // under cacheLock, and parse or cast failures become a
                                    // SendbirdException with code 0; parsing uses type, so the
                                    // result must still cast to GroupChannel.
                                    channelCache.channelCache.upsertChannel(
                                        channelCache.parseChannel(type, apiResponse.data, fromSync = false),
                                        fullReplace = true
                                    ) as GroupChannel
                                } catch (e: Exception) {
                                    throw SendbirdException(e, 0)
                                }
                            }
                        } else {
                            // Falls back to the cached channel, even if dirty, when the request fails.
                            if (useCache && channel is GroupChannel) {
                                Logger.devfDefault("remote failed. return dirty cache ${channel.url}")
                                channel
                            } else {
                                // With no usable cached channel, the failed response's exception
                                // is rethrown to the catch below, which reports it.
                                throw (apiResponse as ApiResponse.Failure).exception
                            }
                        }
                    }
                } catch (e: SendbirdException) {
                    dispatchIfNotNull(notifier, FetchResultNotifier(null, e))
                    return
                }

                dispatchIfNotNull(notifier, FetchResultNotifier(channel, null))
            }
        }

        /**
         * Carries a creation result to onResult, just as FetchResultNotifier does for fetches.
         */
        class CreateResultNotifier(
                private val channel: GroupChannel?,
                private val error: SendbirdException?
        ) : (GroupChannelHandler) -> Unit {
            override fun invoke(it: GroupChannelHandler) {
                it.onResult(channel, error)
            }
        }
    }
}
