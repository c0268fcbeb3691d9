/*
 * Like the extended state handler, except that progress also carries a nullable request id.
 */
package app.callback

interface ProgressHandler : StateHandler {
    fun onProgress(requestId: String?, bytesSent: Int, totalBytesSent: Int, totalBytesToSend: Int)
}
