package utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import org.json.JSONObject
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

    /** The payload's keys as a bundle of strings, null for no payload. */
    @JvmStatic
    fun getBundle(payload: JSONObject?): Bundle? {
        payload ?: return null
        val bundle = Bundle()
        payload.keys().forEach { bundle.putString(it, payload.get(it).toString()) }
        return bundle
    }

    /** A notification payload can be shown when it has a title and a message. */
    @JvmStatic
    fun isPayloadValid(payload: JSONObject): Boolean =
        !isNullOrEmpty(payload.optString("gcm_title")) && !isNullOrEmpty(payload.optString("gcm_alert"))

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
