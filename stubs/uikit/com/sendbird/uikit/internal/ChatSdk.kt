/*
 * Stand-in for the chat UI kit (not served): its calls into the chat SDK, here the app's own copy
 * (app.sendbird.main.SendbirdChat, channel.GroupChannel): the current user's group channels, a
 * channel, its messages, sending a text, marking read, and the events of channels and messages.
 * The SDK hands results back on the main thread.
 */
package com.sendbird.uikit.internal

import app.callback.ChannelEventHandler
import app.callback.GroupChannelHandler
import app.callback.GroupChannelsHandler
import app.callback.MessagesHandler
import app.error2.SendbirdException
import app.message.BaseMessage
import app.sendbird.main.SendbirdChat
import channel.BaseChannel
import channel.GroupChannel
import chat.command.ChannelReadCommand
import chat.params.MessageListParams

internal object ChatSdk {
    /** How many of a channel's latest messages the channel screen shows. */
    private const val MESSAGES = 100

    fun channelName(channel: GroupChannel): String = channel.name

    fun channelUrl(channel: GroupChannel): String = channel.url

    fun lastMessageText(channel: GroupChannel): String = channel.lastMessage?.message ?: ""

    fun text(message: BaseMessage): String = message.message

    fun senderName(message: BaseMessage): String = message.getSender()?.nickname ?: ""

    fun channel(url: String, done: (GroupChannel?, Exception?) -> Unit) {
        if (!SendbirdChat.isSdkReady()) return done(null, IllegalStateException("chat is not connected"))
        GroupChannel.getChannel(url, object : GroupChannelHandler {
            override fun onResult(channel: GroupChannel?, e: SendbirdException?) = done(channel, e)
        })
    }

    fun myChannels(done: (List<GroupChannel>?, Exception?) -> Unit) {
        if (!SendbirdChat.isSdkReady()) return done(null, IllegalStateException("chat is not connected"))
        SendbirdChat.createMyGroupChannelListQuery().next(object : GroupChannelsHandler {
            override fun onResult(groupChannelList: List<GroupChannel>?, failedChannelList: List<String>?, hasMore: Boolean,
                                  nextToken: String?, e: SendbirdException?) = done(groupChannelList, e)
        })
    }

    /** The channel's latest messages, oldest first. */
    fun messages(channel: GroupChannel, done: (List<BaseMessage>?, Exception?) -> Unit) {
        val params = MessageListParams()
        params.previousResultSize = MESSAGES
        params.nextResultSize = 0
        channel.getMessagesByTimestamp(Long.MAX_VALUE, params, object : MessagesHandler {
            override fun onResult(msgList: List<BaseMessage>?, failedMsgIds: List<Long>?, hasMore: Boolean,
                                  nextToken: String?, e: SendbirdException?) = done(msgList, e)
        })
    }

    fun send(channel: GroupChannel, text: String, done: (BaseMessage?, Exception?) -> Unit) {
        channel.sendUserMessage(text) { message, e -> done(if (e == null) message else null, e) }
    }

    fun markRead(channel: GroupChannel) {
        SendbirdChat.main.context.requestQueue.sendCommand(false, ChannelReadCommand(channel.url), null)
    }

    fun listen(id: String, onMessage: (String, BaseMessage) -> Unit, onChannelChanged: (GroupChannel) -> Unit) {
        if (!SendbirdChat.isSdkReady()) return
        SendbirdChat.addChannelHandler(id, object : ChannelEventHandler() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) = onMessage(channel.url, message)

            override fun onChannelChanged(channel: BaseChannel) {
                if (channel is GroupChannel) onChannelChanged(channel)
            }
        })
    }

    fun unlisten(id: String) {
        if (SendbirdChat.isSdkReady()) SendbirdChat.removeChannelHandler(id)
    }
}
