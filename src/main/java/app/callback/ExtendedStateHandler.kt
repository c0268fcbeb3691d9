/*
 * Adds byte progress to the file-message result callback; with two abstract methods it cannot be
 * written as a lambda.
 */
package app.callback

interface ExtendedStateHandler : StateHandler {
    fun onProgress(bytesSent: Int, totalBytesSent: Int, totalBytesToSend: Int)

}
