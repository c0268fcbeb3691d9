/*
 * Base for collections that turn client connection and channel events into typed callbacks for
 * subclasses, each tagged with a CollectionEventSource. register() installs one session handler
 * and one channel handler under keys built from a random per-instance id, and unregister() removes
 * them by the same keys. Channel callbacks for non-group channels are dropped. Most group-channel
 * changes are funneled into onChannelChanged, and leave-like events are split on whether the
 * departing user is the session user. A lifecycle value guarded by a lock gates public use through
 * checkInitialized(), and dispose() marks DISPOSED before unregistering.
 */
package quatetra

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.broadcast.ChannelEventHandler
import app.callback.SessionHandler
import app.chat.member.RestrictedUser
import app.chat.member.User
import app.core3.generateRandomId
import app.error2.SendbirdException
import app.log.Logger
import app.message.BaseMessage
import app.sendbird.main.SendbirdChat
import db.UpsertResult
import channel.BaseChannel
import channel.GroupChannel
import channel.GroupType

abstract class BaseCollection(
    protected val context: ClientContext,
    protected val channelManager: ChannelCacheHandler,
) {
    /**
     * Both handler keys embed this id, so two collections register under different keys whenever
     * their random ids differ.
     */
    private val collectionId: String = generateRandomId()

    /**
     * Built once as a val, so register() and unregister() use the identical key for the session
     * handler, and likewise for the channel handler below.
     */
    private val connectionHandlerId =
        "COLLECTION_CONNECTION_HANDLER_ID_$collectionId"
    private val channelHandlerId =
        "COLLECTION_CHANNEL_HANDLER_ID_$collectionId"

    /**
     * Starts at CREATED and is read through lifecycle and written through setLifecycle, both under
     * lock, so a reader on another thread sees the latest write.
     */
    private var currentLifecycle = CollectionLifecycle.CREATED

    val lifecycle: CollectionLifecycle
        get() = synchronized(lock) { currentLifecycle }

    /**
     * Takes the lock through lifecycle, but the answer can change right after it returns if
     * another thread calls setLifecycle.
     */
    protected val isDisposed get() = lifecycle == CollectionLifecycle.DISPOSED

    /**
     * Only INITIALIZED counts, so INITIALIZE_STARTED and INITIALIZED_CACHE both return false; the
     * value is logged on every call.
     */
    protected fun isInitialized(): Boolean {
        Logger.infofDefault("BaseCollection lifecycle: $lifecycle")
        return lifecycle == CollectionLifecycle.INITIALIZED
    }

    /**
     * DISPOSED is set before the handlers are removed, so a subclass callback that checks
     * isDisposed can ignore events arriving while unregistering is under way; overrides should
     * call super to keep both steps.
     */
    protected open fun dispose() {
        setLifecycle(CollectionLifecycle.DISPOSED)
        unregister()
    }

    protected open fun onConnected() {}

    /**
     * Unlike onConnected this has no default body, so each subclass must decide how a disconnect
     * affects it.
     */
    abstract fun onDisconnected()

    // The current user leaving is handled apart from other members leaving.
    private fun handleLeaveChannel(
        source: CollectionEventSource,
        channel: GroupChannel,
        user: User,
    ) {
        Logger.devfDefault("onLeaveChannel() source: $source, channel: ${channel.isHidden}, user: ${user.userId}")
        // With no session key the left side is null, so the event goes to onChannelChanged unless
        // user.userId is null too.
        if (SendbirdChat.getSessionKey()?.userId == user.userId) {
            onCurrentUserLeft(source, channel)
        } else {
            onChannelChanged(source, channel)
        }
    }

    /**
     * Open no-op hooks: a subclass that doesn't override them ignores these message events.
     */
    protected open fun onMessageReceived(
        collectionEventSource: CollectionEventSource,
        channel: GroupChannel,
        message: BaseMessage,
    ) {

    }

    protected open fun onMessagesUpdated(
        collectionEventSource: CollectionEventSource,
        channel: GroupChannel,
        messages: List<BaseMessage>,
    ) {

    }

    protected open fun onMessageDeleted(
        collectionEventSource: CollectionEventSource,
        channel: GroupChannel,
        messageId: Long,
    ) {
    }

    /**
     * Receives only the URL because the delete callback supplies no channel object, and it is
     * called only for the GROUP channel type.
     */
    protected abstract fun onChannelDeleted(
        collectionEventSource: CollectionEventSource,
        channelUrl: String,
    )

    protected abstract fun onCurrentUserLeft(
        collectionEventSource: CollectionEventSource,
        channel: GroupChannel,
    )

    /**
     * Gets the whole batch from onGroupChannelsChanged in one call rather than one call per
     * channel.
     */
    protected abstract fun onMemberCountChanged(
        collectionEventSource: CollectionEventSource,
        channels: List<GroupChannel>,
    )

    protected abstract fun onChannelChanged(
        collectionEventSource: CollectionEventSource,
        channel: GroupChannel,
    )

    /**
     * Guards currentLifecycle only; the event callbacks do not take it.
     */
    private val lock = Any()

    /**
     * Any state may be set from any other, since no transition order is checked here; keeping
     * CREATED, INITIALIZE_STARTED, INITIALIZED_CACHE, INITIALIZED in sequence is up to callers.
     */
    fun setLifecycle(lifeCycle: CollectionLifecycle) {
        synchronized(lock) {
            Logger.devfDefault("set lifeCycle: $lifeCycle")
            this.currentLifecycle = lifeCycle
        }
    }

    /**
     * Throws code 800600 when DISPOSED and 800100 when CREATED or INITIALIZED_CACHE.
     * INITIALIZE_STARTED reaches the empty branch and returns normally, as INITIALIZED does.
     */
    @Throws(SendbirdException::class)
    fun checkInitialized() {
        if (!isInitialized()) {
            when (lifecycle) {
                CollectionLifecycle.DISPOSED -> throw SendbirdException("Collection has been disposed.", 800600)
                CollectionLifecycle.CREATED, CollectionLifecycle.INITIALIZED_CACHE -> throw SendbirdException("Collection has not been initialized.", 800100)
                else -> {}
            }
        }
    }

    open fun register() {
        context.connectionHandlers.add(connectionHandlerId, object : SessionHandler {
            // The qualifier is needed because the anonymous SessionHandler has its own onConnected
            // of the same shape, which an unqualified call would resolve to, making it call
            // itself.
            override fun onConnected() = this@BaseCollection.onConnected()

            override fun onReconnecting() {}

            override fun onUserConnected(userId: String) {}

            override fun onDisconnected() = this@BaseCollection.onDisconnected()

            override fun onUserDisconnected(userId: String) {}
        }, true)

        // Callbacks typed with BaseChannel return early for anything that isn't a GroupChannel,
        // and the smart cast then lets the channel be passed where GroupChannel is required.
        channelManager.addHandler(channelHandlerId, object : ChannelEventHandler {
            override fun onChannelCreated(channel: BaseChannel) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_CHANNEL_CHANGED, channel)
            }

            // Filtered on GroupType rather than by a type check, since only the URL and the type
            // arrive.
            override fun onChannelDeleted(channelUrl: String, channelType: GroupType) {
                if (channelType != GroupType.GROUP) return
                onChannelDeleted(CollectionEventSource.EVENT_CHANNEL_DELETED, channelUrl)
            }

            override fun onChannelFrozen(channel: BaseChannel) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_CHANNEL_FROZEN, channel)
            }

            override fun onChannelUnfrozen(channel: BaseChannel) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_CHANNEL_UNFROZEN, channel)
            }

            // A mention only marks the channel changed; the message itself is not forwarded.
            override fun onMentionReceived(channel: BaseChannel, message: BaseMessage) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_MENTION, channel)
            }

            override fun onMessageDeleted(channel: BaseChannel, messageId: Long) {
                if (channel !is GroupChannel) return
                onMessageDeleted(CollectionEventSource.EVENT_MESSAGE_DELETED, channel, messageId)
            }

            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
                if (channel !is GroupChannel) return
                // A null from extractMessage drops the event; otherwise the extracted message, not
                // the original one, reaches the subclass.
                val extracted = BaseMessage.extractMessage(message) ?: return
                this@BaseCollection.onMessageReceived(CollectionEventSource.EVENT_MESSAGE_RECEIVED, channel, extracted)
            }

            override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {
                if (channel !is GroupChannel) return
                val extracted = BaseMessage.extractMessage(message) ?: return
                // The single update is wrapped in a one-element list to fit the list-shaped
                // onMessagesUpdated.
                onMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_UPDATED, channel, listOf(extracted))
            }

            override fun onMetaCountersCreated(channel: BaseChannel, map: Map<String, Int>) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_CHANNEL_METACOUNTER_CREATED, channel)
            }

            override fun onMetaCountersDeleted(channel: BaseChannel, list: List<String>) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_CHANNEL_METACOUNTER_DELETED, channel)
            }

            override fun onMetaCountersUpdated(channel: BaseChannel, map: Map<String, Int>) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_CHANNEL_METACOUNTER_UPDATED, channel)
            }

            override fun onMetaDataCreated(channel: BaseChannel, map: Map<String, String>) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_CHANNEL_METADATA_CREATED, channel)
            }

            override fun onMetaDataDeleted(channel: BaseChannel, list: List<String>) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_CHANNEL_METADATA_DELETED, channel)
            }

            override fun onMetaDataUpdated(channel: BaseChannel, map: Map<String, String>) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_CHANNEL_METADATA_UPDATED, channel)
            }

            override fun onOperatorUpdated(channel: BaseChannel) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_OPERATOR_UPDATED, channel)
            }

            override fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) {
                if (channel !is GroupChannel) return
                // RestrictedUser is passed where User is expected. A ban of the session user is
                // handled as that user leaving.
                handleLeaveChannel(CollectionEventSource.EVENT_USER_BANNED, channel, restrictedUser)
            }

            override fun onUserMuted(channel: BaseChannel, restrictedUser: RestrictedUser) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_USER_MUTED, channel)
            }

            override fun onUserUnbanned(channel: BaseChannel, user: User) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_USER_UNBANNED, channel)
            }

            override fun onUserUnmuted(channel: BaseChannel, user: User) {
                if (channel !is GroupChannel) return
                onChannelChanged(CollectionEventSource.EVENT_USER_UNMUTED, channel)
            }

            override fun onChannelHidden(channel: GroupChannel) {
                onChannelChanged(CollectionEventSource.EVENT_CHANNEL_HIDDEN, channel)
            }

            // This is the only path into onMemberCountChanged, and it forwards the list as given,
            // even when it is empty.
            override fun onGroupChannelsChanged(channels: List<GroupChannel>) {
                onMemberCountChanged(CollectionEventSource.EVENT_CHANNEL_MEMBER_COUNT_CHANGED, channels)
            }

            override fun onChannelDeliveryUpdated(channel: GroupChannel) {
                onChannelChanged(CollectionEventSource.EVENT_DELIVERY_STATUS_UPDATED, channel)
            }

            override fun onChannelRead(channel: GroupChannel) {
                onChannelChanged(CollectionEventSource.EVENT_READ_STATUS_UPDATED, channel)
            }

            override fun onTypingUpdated(channel: GroupChannel) {
                onChannelChanged(CollectionEventSource.EVENT_TYPING_STATUS_UPDATED, channel)
            }

            override fun onUserLeft(channel: GroupChannel, user: User) {
                handleLeaveChannel(CollectionEventSource.EVENT_USER_LEFT, channel, user)
            }

            override fun onUserReceivedInvitation(channel: GroupChannel, inviter: User?, invitees: List<User>) {
                onChannelChanged(CollectionEventSource.EVENT_USER_RECEIVED_INVITATION, channel)
            }

            override fun onUserDeclinedInvitation(channel: GroupChannel, inviter: User?, invitee: User) {
                // Declining an invitation goes through the same split as leaving, so the session
                // user declining is treated like the session user leaving.
                handleLeaveChannel(CollectionEventSource.EVENT_USER_DECLINED_INVITATION, channel, invitee)
            }

            override fun onUserJoined(channel: GroupChannel, user: User) {
                onChannelChanged(CollectionEventSource.EVENT_USER_JOINED, channel)
            }

            // These four callbacks are accepted and ignored; onGroupChannelUpdated in particular
            // does not reach onChannelChanged.
            override fun onLocalMessageCanceled(canceledMessage: BaseMessage) {}

            override fun onLocalMessageUpserted(upsertResult: UpsertResult) {}

            override fun onGroupChannelUpdated(channel: GroupChannel) {}

            override fun onMessageSent(channel: BaseChannel, message: BaseMessage) {}
        })
    }

    /**
     * This must run with the same ids that register() used. dispose() calls it after marking
     * DISPOSED.
     */
    open fun unregister() {
        Logger.devfDefault("unregister")
        context.connectionHandlers.remove(connectionHandlerId)
        channelManager.getHandler(true, channelHandlerId)
    }
}
