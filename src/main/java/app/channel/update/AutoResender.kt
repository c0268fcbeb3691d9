package app.channel.update

import app.log.Logger
import app.message.BaseMessage
import app.message.FileMessage
import app.message.UserMessage
import app.thread.ThreadPools
import channel.BaseChannel
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Sends again the messages that failed for want of a connection (MessageSender.enqueueFailed
 * registers their pending copies): in the order they failed, one after another, while it runs
 * (started, or resumed after a pause).
 */
class AutoResender {
    /** The sender that registers the messages and sends them again. */
    lateinit var messageSender: MessageSender

    private val pending = ConcurrentLinkedQueue<Pair<BaseChannel, BaseMessage>>()

    @Volatile
    private var running = false

    private val executor = ThreadPools.newSingleExecutor("msm-ar")

    /** Registers [message] of [channel] to be sent again; false when it was registered already. */
    fun handlePending(channel: BaseChannel, message: BaseMessage): Boolean {
        if (message.isAutoResendRegistered) return false
        message.autoResendRegistered = true
        pending.add(channel to message)
        if (running) executor.submit { resendAll() }
        return true
    }

    fun startAutoResender() {
        running = true
        executor.submit { resendAll() }
    }

    fun pause() {
        running = false
    }

    fun resume() = startAutoResender()

    /** Forgets the registered messages. */
    fun clearMessages() {
        pending.forEach { it.second.autoResendRegistered = false }
        pending.clear()
    }

    private fun resendAll() {
        while (running) {
            val (channel, message) = pending.poll() ?: return
            message.autoResendRegistered = false
            Logger.devfDefault("auto resend: ${message.requestId}")
            when (message) {
                is UserMessage -> messageSender.resendUserMessageInternal(channel, message, null)
                is FileMessage -> messageSender.resendFileMessageInternal(channel, message, null, null)
            }
        }
    }
}
