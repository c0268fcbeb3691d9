/*
 * Declares the callbacks a broadcast listener must implement beyond the base channel handler:
 * message, system change, channel update and message acknowledgement events.
 */
package app.broadcast

import app.channel.MessageChange
import app.message.BaseMessage
import channel.BaseChannel
import channel.GroupChannel

abstract class ChannelEventHandler : app.callback.ChannelEventHandler() {
    abstract fun onMessageEvent(message: BaseMessage)
    abstract fun onSystemEvent(messageChange: MessageChange)
    abstract fun onChannelEvent(channelChange: GroupChannel)
    abstract fun onMessageAckEvent(channel: BaseChannel,message: BaseMessage)

}
