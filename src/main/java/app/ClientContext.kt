package app

import android.content.Context
import android.os.Build
import app.callback.ConnectionStatus
import app.callback.SessionHandler
import app.channel.changelog.ChangeLogDependencies
import app.chat.member.User
import app.connection.PollBuffer
import app.callback.ConnectionHandler
import app.session.RequestQueue
import app.session.SessionStorage
import app.listener.ListenerRegistry
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class ClientContext(
    val appId: String,
    useLocalCache: Boolean,
    val applicationContext: Context,
    val connectionHandlerBroadcaster: ListenerRegistry<SessionHandler>,
    var isActive: Boolean
) {
    /**
     * Held atomically so compareAndSetUseLocalCache can flip it from any thread without losing an
     * update.
     */
    private val useLocalCache = AtomicBoolean(useLocalCache)
    val sdkVersion = "4.1.3"
    val osVersion = Build.VERSION.SDK_INT.toString()
    /** The host app's version name, sent as the connection's app version; null when unknown. */
    val appVersion: String? = runCatching { applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName }.getOrNull()
    val productVersions: MutableMap<UserAgentProduct, String> = ConcurrentHashMap()
    var pollBuffer = PollBuffer()
    var sessionId = ""
    var nextPollTime = Long.MAX_VALUE
    val cacheStore = SessionStorage(applicationContext)
    val pendingLogout = AtomicBoolean(false)
    var isRetryEnabled = true
    var isDeliveryEnabled = true
    val config = ExecutionConfig()
    var connectionStatus: ConnectionStatus? = null
    var sessionKey: String? = null
    var user: User? = null
    /** The application's settings of the last login (CurrentUserManager). */
    var appInfo: AppInfo? = null
    var userSession: ConnectionHandler? = null
    /**
     * Clearing user is what counts as logout, and startLocalCachingJobs checks this flag.
     */
    val isLoggedOut: Boolean
        get() = user == null
    /**
     * Assigned during SendbirdChatMain's init. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestQueue: RequestQueue
    lateinit var pollManager: ChangeLogDependencies
    var waitingForReconnect: Boolean = false

    /**
     * The current useLocalCache value
     */
    val isUseLocalCache: Boolean
        get() = useLocalCache.get()

    /**
     * With sdkVersion 4.1.3 and UIKit mapped to "3.0", this gives "Android/c4.1.3/u3.0". Entries
     * after the core part follow ConcurrentHashMap iteration order, which is not fixed.
     */
    fun buildUserAgent(): String = StringBuilder("Android").apply {
        append("/").append(UserAgentProduct.Core.getValue(sdkVersion))
        productVersions.forEach {
            append("/").append(it.key.getValue(it.value))
        }
    }.toString()

    /**
     * Sets [useLocalCache] to [value] only when it currently holds the opposite value.
     *
     * @return [Boolean]
     *         true when useLocalCache value changed.
     *         false when it already had the given value
     */
    fun compareAndSetUseLocalCache(value: Boolean): Boolean {
        return useLocalCache.compareAndSet(!value, value)
    }
}
