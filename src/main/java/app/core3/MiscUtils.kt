/*
 * Holds process-wide helpers shared by the request code: a lazily created main-looper handler, the
 * JSON media type, a request-id counter, file MIME and size lookups, and dispatchOrPost, which
 * picks where a callback runs from the runSynchronously flag.
 */
package app.core3

import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import app.log.Logger
import app.thread.ThreadPools
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread
import okhttp3.MediaType.Companion.toMediaType

// When true, dispatchOrPost runs callbacks on a new thread instead of posting them to the main thread
var runSynchronously: Boolean = false

/**
 * Lazy, so no Handler is created until getMainHandler is first called.
 */
private val mainHandler = lazy { Handler(Looper.getMainLooper()) }

val isRunSynchronously: Boolean
    get() = runSynchronously

val jsonMediaType = "application/json; charset=utf-8".toMediaType()

/**
 * Seeded with the current time in milliseconds, so ids from nextRequestId start above it and rise
 * by one per call; a seed of 1000 gives "1001", then "1002".
 */
private var requestCounter = AtomicLong(System.currentTimeMillis())

val File.mimeType: String
    get() {
        val ext = MimeTypeMap.getFileExtensionFromUrl(absolutePath)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: ""
    }

fun nextRequestId(): String {
    return requestCounter.incrementAndGet().toString()
}

/** The REST base: chat.host when set (UrlEncoder.kt), else the app's own API host. */
fun String.buildBaseUrl(): String {
    return chatHost ?: "https://api-$this.sendbird.com"
}

fun <T> dispatchOrPost(value: T?, block: (T) -> Unit) {
    // A null value drops the callback without running it.
    if (value == null) return
    if (isRunSynchronously) {
        thread {
            block.invoke(value)
        }
    } else {
        getMainHandler().post { block.invoke(value) }
    }
}

fun File.getFileSize(): Int {
    val executor = ThreadPools.newSingleExecutor("fi-sz")
    try {
        return executor.submit(Callable { length().toInt() }).get()
    } catch (e: Exception) {
        Logger.debugWithThrowableDefault("Failed to calculate the file size", e)
    } finally {
        executor.shutdown()
    }
    return 0
}

fun getMainHandler(): android.os.Handler {
    return mainHandler.value
}
