/*
 * Counts started activities to tell CommandHandler observers when the app moves between foreground
 * and background. Observers hear onForeground when the count steps from 0 to 1 and onBackground
 * when it steps from 1 to 0. With a null application no callbacks are registered, and the state
 * stays as constructed.
 */
package core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Whether one of the app's activities is started; observers learn when the app comes to the
 * foreground or goes to the background.
 */
class AppStateHandler(application: Application?, active: Boolean) : Application.ActivityLifecycleCallbacks {
    /**
     * A copy-on-write set, so observers can be added or removed while they are being notified.
     */
    private val observers = CopyOnWriteArraySet<CommandHandler>()
    private var started = if (active) 1 else 0

    init {
        application?.registerActivityLifecycleCallbacks(this)
    }

    fun isActive(): Boolean = started > 0

    fun addObserver(observer: CommandHandler) {
        observers.add(observer)
    }

    fun removeObserver(observer: CommandHandler) {
        observers.remove(observer)
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) observers.forEach { it.onForeground() }
    }

    override fun onActivityStopped(activity: Activity) {
        // The started > 0 guard keeps the count from going below zero when a stop arrives that no
        // counted start preceded.
        if (started > 0 && --started == 0) observers.forEach { it.onBackground() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
