/*
 * Open-channel counterpart that adds enter, exit and list-change hooks. It stays abstract because
 * onMessageReceived still has no body.
 */
package app.callback

import app.chat.member.User
import channel.OpenChannel

abstract class OpenChannelEventHandler : ChannelHandler() {
    open fun onUserEnteredOpenChannel(channel: OpenChannel, user: User) {}

    open fun onUserExitedOpenChannel(channel: OpenChannel, user: User) {}

    open fun onOpenChannelsChanged(openChannels: List<OpenChannel>) {}

}
