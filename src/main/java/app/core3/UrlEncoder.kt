package app.core3

import java.net.URLEncoder

/**
 * The chat service's host: the system property "chat.host" (e.g. http://127.0.0.1:8080), read on
 * every use, so that runs and tests point the chat SDK copy at a local service; unset, the
 * service's own hosts built from the app id.
 */
val chatHost: String?
    get() = System.getProperty("chat.host")?.trimEnd('/')?.takeIf { it.isNotEmpty() }

/** URL encoding for request paths and parameters, and the WebSocket host. */
object UrlEncoder {
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /** The values encoded and joined with commas; null when there are none. */
    fun encodeList(values: Collection<String>?): String? =
        values?.takeIf { it.isNotEmpty() }?.joinToString(",") { encode(it) }

    /** [customWsHostUrl] when given, else chat.host as ws(s), else the app's own host. */
    fun buildHostUrl(customWsHostUrl: String?, appId: String): String =
        customWsHostUrl
            ?: chatHost?.replaceFirst(Regex("^http"), "ws")
            ?: "wss://ws-$appId.sendbird.com"

    /** Appends [format]'s text for [value] when there is a value. */
    fun <T> appendParam(builder: StringBuilder, value: T?, format: (T) -> String) {
        if (value != null) builder.append(format(value))
    }

    /** Whether a server flag ("enabled", true, 1) is on. */
    fun isEnabled(value: Any?): Boolean = when (value) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        is String -> value == "enabled" || value == "true" || value == "1"
        is com.google.gson.JsonPrimitive -> isEnabled(if (value.isBoolean) value.asBoolean else value.asString)
        else -> false
    }
}

fun String.encode(): String = UrlEncoder.encode(this)

fun String.urlEncoded(): String = UrlEncoder.encode(this)

fun String.encodeUrl(): String = UrlEncoder.encode(this)

/** The WebSocket host for this custom host (or none) and [appId]. */
fun String?.encodeUrl(appId: String): String = UrlEncoder.buildHostUrl(this, appId)
