/*
 * Process-wide singleton that forwards app open, logout and event triggers to an optional
 * RttHandler. The handler is created once, by reflection, when the singleton is built, and stays
 * null if that fails. App open and triggers go through getHandler's config and device checks,
 * while logout goes to the handler directly.
 */
package app.rtt

import android.content.Context
import app.files.SdkInstances
import config.ConfigManager
import logging.MoLogger
import logging2.Event
import sdk.SdkConfig

internal class RttManager private constructor() {
  private val tag = "Core_RttManager"

  private var handler: RttHandler? = null

  init {
    loadHandler()
  }

  // The rtt module is optional, so its handler is looked up reflectively.
  private fun loadHandler() {
    try {
      val handlerClass = Class.forName("com.moengage.rtt.internal.RttHandleImpl")
      // Needs a public no-arg constructor; a missing class or failed cast is caught below and
      // leaves handler null.
      handler = handlerClass.newInstance() as RttHandler
    } catch (e: Exception) {
      MoLogger.info(tag + " loadHandler() : Rtt module not found")
    }
  }

  /**
   * Hands out the handler only while realtime triggers are enabled, battery opt-out is off and
   * the SDK is enabled for this device; otherwise null.
   */
  private fun getHandler(context: Context): RttHandler? {
    val storage = SdkInstances.getStorageForInstance(context, SdkConfig.getConfig())
    return if (ConfigManager.getInstance().isRealtimeTriggerEnabled() && !storage.devicePreferences
            .isOptedOutOfBattery && storage.sdkInstance
            .isSdkEnabled
    ) {
      handler
    } else {
      null
    }
  }

  fun notifyAppOpen(context: Context) {
    getHandler(context)?.onAppOpen(context)
  }

  fun notifyLogout(context: Context) {
    // Skips getHandler, so logout reaches the handler even when realtime triggers or the SDK are
    // disabled.
    handler?.onLogout(context)
  }

  fun notifyTrigger(context: Context, event: Event) {
    val handler = getHandler(context)
    // Events without a name or attributes are dropped, after the handler lookup has already read
    // storage.
    if (event.name == null || event.attributes == null) {
      return
    }
    if (handler != null) {
      handler.showTrigger(context, event)
    }
  }

  companion object {
    @Volatile
    private var instance: RttManager? = null

    @JvmStatic
    fun getInstance(): RttManager {
      // Double-checked locking on the volatile field creates at most one instance.
      if (instance == null) {
        synchronized(RttManager::class.java) {
          if (instance == null) {
            instance = RttManager()
          }
        }
      }
      return instance as RttManager
    }
  }
}
