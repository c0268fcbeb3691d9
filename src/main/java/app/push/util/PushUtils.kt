/*
 * Top-level push helpers copy bundle extras into URI query parameters, parse an action list from a
 * JSON string extra, build pending intents and check the OS level. The first two catch every
 * exception and log it, then leave the builder as it is or return an empty array.
 */
package app.push.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import intents.IntentUtils
import logging.MoLogger
import org.json.JSONArray
import org.json.JSONObject

fun addPayloadToUri(uriBuilder: Uri.Builder, extras: Bundle) {
    try {
        if (extras.isEmpty) return
        val keys = extras.keySet()
        keys.forEach { k ->
            val value = extras.get(k)
            if (value != null) {
                // Each non-null extra becomes a parameter via toString(); null values are skipped.
                uriBuilder.appendQueryParameter(k, value.toString())
            }
        }
    } catch (e: Exception) {
        MoLogger.error("PushBase_5.3.00_Utils addPayloadToUri() : ", e)
    }
}

fun getActionsFromBundle(bundle: Bundle): JSONArray {
    return try {
        var actions = JSONArray()
        // A missing "moe_action" gives an empty array, and malformed JSON or a missing "actions"
        // key is caught below with the same result.
        val msg = bundle.getString("moe_action", null as String?)
        if (msg != null) {
            actions = JSONObject(msg).getJSONArray("actions")
        }
        return actions
    } catch (e: Exception) {
        MoLogger.error("PushBase_5.3.00_Utils getActionsFromBundle() : ", e)
        JSONArray()
    }
}

fun createPendingIntent(context: Context, notificationId: Int, intent: Intent): PendingIntent {
    // This is a bitwise OR, not an addition: ids 0 and 1 both give 501, and 2 gives 503.
    val requestCode = notificationId or 501
    return IntentUtils.getPendingIntent(context, requestCode, intent)
}

/**
 * R is API 30, so this is true on API 30 and below.
 */
fun isBelowAndroid12(context: Context): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R
