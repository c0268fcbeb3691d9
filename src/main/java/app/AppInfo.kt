package app

import com.google.gson.JsonObject

/**
 * The application's settings that the chat service sends with a login ("app_info" of LOGI):
 * here the largest file a message may carry (file_upload_size_limit, in megabytes).
 */
class AppInfo(json: JsonObject) {
    /** The largest upload in bytes. */
    val uploadSizeLimit: Long =
        (json.get("file_upload_size_limit")?.takeIf { it.isJsonPrimitive }?.asLong ?: Long.MAX_VALUE / MEGABYTE) * MEGABYTE

    private companion object {
        const val MEGABYTE = 1024L * 1024L
    }
}
