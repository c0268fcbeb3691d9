package app.sendbird.main

import android.app.Application
import android.content.Context
import app.SendbirdChatMain
import app.callback.ChannelHandler
import app.callback.CompletionHandler
import app.callback.SessionHandler
import app.callback.UserHandler
import app.chat.member.User
import app.channel.DatabaseFileRemover
import app.error2.SendbirdException
import app.chat.filter.GroupChannelListQuery
import chat.params.ChannelListParams
import core.AppStateHandler
import core.NetworkReceiver

/**
 * The chat SDK copy's entry: init once with the app id, connect the user, add channel handlers.
 * Its hosts come from app.core3.chatHost (system property "chat.host") unless connect is given
 * its own. Results come back on the main thread (ExecutionConfig.dispatch).
 */
object SendbirdChat {
    @Volatile
    private var chatMainOrNull: SendbirdChatMain? = null

    /** The one SendbirdChatMain of init; reading it before init throws. */
    val main: SendbirdChatMain
        get() = chatMainOrNull ?: throw IllegalStateException("SendbirdChat.init() must be called first.")

    val chatMain: SendbirdChatMain
        get() = main

    fun getMainWithLogging(log: Boolean): SendbirdChatMain {
        if (log) app.log.Logger.devfDefault("getMainWithLogging: ready=${isSdkReady()}")
        return main
    }

    fun isSdkReady(): Boolean = chatMainOrNull != null

    fun getSessionKey(): String? = chatMainOrNull?.requestSender?.sessionKey

    val currentUser: User?
        get() = chatMainOrNull?.context?.user

    val connectionState: ConnectionState
        get() = chatMainOrNull?.getConnectionState() ?: ConnectionState.CLOSED

    /** Sets the SDK up for [appId]; a second call keeps the first setup. */
    @Synchronized
    fun init(appId: String, context: Context, useLocalCache: Boolean = false) {
        if (chatMainOrNull != null) return
        val application = context.applicationContext as? Application
        chatMainOrNull = SendbirdChatMain(
            appId,
            context.applicationContext,
            AppStateHandler(application, true),
            NetworkReceiver(context.applicationContext),
            useLocalCache
        )
    }

    /** Logs [userId] in on the chat service (with [accessToken] when the service asks for one). */
    fun connect(userId: String, accessToken: String?, handler: UserHandler?) {
        main.connect(userId, accessToken, null, null) { user, e ->
            main.context.config.dispatch { handler?.onResult(user, e) }
        }
    }

    fun disconnect(handler: CompletionHandler?) {
        main.disconnect {
            main.context.config.dispatch { handler?.onComplete() }
        }
    }

    /** The current user's group channels, a page at a time (GroupChannelListQuery.next). */
    fun createMyGroupChannelListQuery(params: ChannelListParams = ChannelListParams()): GroupChannelListQuery =
        GroupChannelListQuery(main.context, main.localCacheManager, params)

    fun addChannelHandler(identifier: String, handler: ChannelHandler) = main.addChannelHandler(identifier, handler)

    fun removeChannelHandler(identifier: String): ChannelHandler? = main.localCacheManager.removeHandler(identifier)

    fun addConnectionHandler(identifier: String, handler: SessionHandler) = main.addConnectionHandler(identifier, handler)

    /** Drops the local cache: closes its database and deletes the file; [handler] gets the error when it could not. */
    fun clearCachedData(context: Context, handler: ((SendbirdException?) -> Unit)?) {
        chatMainOrNull?.cacheState?.close()
        val deleted = DatabaseFileRemover.deleteDatabase(context)
        handler?.invoke(if (deleted) null else SendbirdException("Failed to delete the local cache's database."))
    }
}
