/*
 * Stand-in for the chat UI kit (not served): its calls into the chat SDK, here the app's own copy
 * (app.sendbird.main.SendbirdChat, channel.GroupChannel): the current user's group channels, a
 * channel, its messages, sending a text, marking read, and the events of channels and messages.
 * Results come back on the main thread.
 */
package com.sendbird.uikit.internal

import app.message.BaseMessage
import channel.GroupChannel

internal object ChatSdk {
    fun channelName(channel: GroupChannel): String = channel.name

    fun channelUrl(channel: GroupChannel): String = channel.url

    fun lastMessageText(channel: GroupChannel): String = channel.lastMessage?.message ?: ""

    fun text(message: BaseMessage): String = message.message

    fun senderName(message: BaseMessage): String = message.getSender()?.nickname ?: ""

    fun channel(url: String, done: (GroupChannel?, Exception?) -> Unit) {
        TODO()
    }

    fun myChannels(done: (List<GroupChannel>?, Exception?) -> Unit) {
        TODO()
    }

    fun messages(channel: GroupChannel, done: (List<BaseMessage>?, Exception?) -> Unit) {
        TODO()
    }

    fun send(channel: GroupChannel, text: String, done: (BaseMessage?, Exception?) -> Unit) {
        TODO()
    }

    fun markRead(channel: GroupChannel) {
        TODO()
    }

    fun listen(id: String, onMessage: (String, BaseMessage) -> Unit, onChannelChanged: (GroupChannel) -> Unit, onReconnected: () -> Unit) {
        TODO()
    }

    fun unlisten(id: String) {
        TODO()
    }
}
