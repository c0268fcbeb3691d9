/*
 * Loads configuration from disk as a task whose isEnabled always returns true. execute runs
 * loadRemoteConfig, applyConfigFlags and restoreEvents in that order, since the flag step reads
 * the remote config the first step loaded. An exception from any step is logged and skips the
 * steps after it, but taskResult is still returned.
 */
package app.core

import android.content.Context
import app.files.AppInfoManager
import app.files.SdkInstances
import app.task.BaseTask
import com.moengage.core.internal.executor.TaskResult
import config.ConfigManager
import logging.LogConfigurator
import logging.MoLogger
import sdk.SdkConfig

internal class LoadConfigurationTask(context: Context) : BaseTask(context) {

    private val tag = "Core_LoadConfigurationFromDisk"

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getName(): String {
        return "LOAD_CONFIGURATION_FROM_DISK"
    }

    override fun execute(): TaskResult {
        try {
            MoLogger.verbose("$tag execute() : Executing Task.")
            loadRemoteConfig()
            applyConfigFlags()
            restoreEvents()
            MoLogger.verbose("$tag execute() : Completed Execution.")
        } catch (e: Exception) {
            MoLogger.error("$tag execute() : ", e)
        }
        return taskResult
    }

    private fun loadRemoteConfig() {
        val remoteConfigHelper = ConfigManager
        remoteConfigHelper.loadConfig(context)
        MoLogger.verbose("$tag loadRemoteConfig() : ${remoteConfigHelper.getRemoteConfig()}")
    }

    private fun applyConfigFlags() {
        val remoteConfigHelper = ConfigManager
        // The remote config is applied to the logger only when it enables logging; otherwise
        // current logger settings are left unchanged.
        if (remoteConfigHelper.getRemoteConfig().isLoggingEnabled()) {
            LogConfigurator.getInstance().applyConfig(context, remoteConfigHelper.getRemoteConfig())
        }

        val storageProvider = SdkInstances.getStorageProvider(context, SdkConfig.getConfig())
        // A debug flag stored on disk forces the logger on at level 5, even after the remote
        // config step above.
        if (storageProvider.isDebugLoggingEnabled()) {
            SdkConfig.getConfig().loggerConfig.isEnabled = true
            SdkConfig.getConfig().loggerConfig.logLevel = 5
        }
    }

    private fun restoreEvents() {
        val storageProvider = SdkInstances.getStorageProvider(context, SdkConfig.getConfig())
        val events = storageProvider.getEventNames()
        // Event names are set only when storage returns a non-null value, so earlier names stay in
        // place otherwise.
        if (events != null) {
            AppInfoManager.getInstance().setEventNames(events)
        }
    }
}
