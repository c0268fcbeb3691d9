package utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Time and download helpers of the campaign code. */
object TimeUtils {

    @JvmStatic
    fun getCurrentTimestamp(): Long = System.currentTimeMillis()

    /** The time now in ISO 8601, UTC, to the millisecond. */
    @JvmStatic
    fun getCurrentTimeString(): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text == null || text.trim().isEmpty()

    @JvmStatic
    fun toHexString(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /** The image at url, null when it can't be read as one. */
    @JvmStatic
    fun downloadBitmap(url: String): Bitmap? = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
}
