package quatetra

import app.message.BaseMessage
import app.message.FileMessage
import kotlin.jvm.functions.Function1

object FileMessageFilter : Function1<BaseMessage, Boolean> {
    /**
     * Only FileMessage instances match; every other BaseMessage subtype returns false.
     */
    override fun invoke(message : BaseMessage) = message is FileMessage
}
