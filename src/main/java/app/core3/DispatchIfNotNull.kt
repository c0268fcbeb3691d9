package app.core3

import app.sendbird.main.SendbirdChat

fun <T> dispatchIfNotNull(value: T?, block: (T) -> Unit) {
    if (value != null) {
        // Use the SDK's queue once it is ready, otherwise fall back to dispatchOrPost.
        if (SendbirdChat.isSdkReady()) {
            SendbirdChat.main.context.config.dispatch {
                block.invoke(value)
            }
        } else {
            // The block itself is passed as the value, so dispatchOrPost's null check never drops
            // it.
            dispatchOrPost(block) { it.invoke(value) }
        }
    }
}

/** The same as dispatchIfNotNull: [block] gets [handler] on the SDK's queue, when there is one. */
fun <T> runWithHandler(handler: T?, block: (T) -> Unit) = dispatchIfNotNull(handler, block)
