/*
 * Bundles the settings needed at initialization, with log level and foreground flag defaulting to
 * WARN and false.
 */
package chat.params

import android.content.Context
import app.sendbird.main.LogLevel
import kotlin.math.min

data class InitParams @JvmOverloads constructor(
    val appId: String,
    val context: Context,
    val useCaching: Boolean,
    var logLevel: LogLevel = LogLevel.WARN,
    var isForeground: Boolean = false,
    private var appVersion: String? = null
) {
    fun getAppVersion(): String? {
        // Truncates to 30 characters, so a 40-character version returns its first 30 and null
        // stays null.
        return appVersion?.let { it.substring(0, min(it.length, 30)) }
    }
}
