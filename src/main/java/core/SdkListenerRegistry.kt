package core

import android.content.Context
import app.init.ContextInitializer
import java.util.concurrent.CopyOnWriteArrayList

/** Modules that want to hear when the app goes to the background (MoEHelper tells it). */
class SdkListenerRegistry private constructor() {

    private val listeners = CopyOnWriteArrayList<ContextInitializer>()

    fun addListener(listener: ContextInitializer) {
        listeners.addIfAbsent(listener)
    }

    fun onAppBackground(context: Context) {
        listeners.forEach { it.attachContext(context) }
    }

    companion object {
        private val instance = SdkListenerRegistry()

        @JvmStatic
        fun getInstance(): SdkListenerRegistry = instance
    }
}
