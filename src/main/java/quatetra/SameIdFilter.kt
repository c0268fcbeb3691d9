package quatetra

import app.message.BaseMessage
import kotlin.jvm.functions.Function1

class SameIdFilter(
    private val message: BaseMessage
) : Function1<BaseMessage, Boolean> {
    /**
     * Matches messages whose parentMessageId equals the given message's messageId.
     */
    override fun invoke(it: BaseMessage) = it.parentMessageId == message.messageId
}
