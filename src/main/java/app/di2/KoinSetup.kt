package app.di2

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

/**
 * Starts Koin for the app with the caller's modules and the built-in ones (installModules).
 * Crash reporting is not part of this build, so enableCrashlytics only goes unused. A Koin left by
 * an earlier Application instance in the same process (as under Robolectric) is stopped first.
 */
object KoinSetup {
    fun startApp(
        context: Context,
        enableCrashlytics: Boolean,
        appId: String,
        device: String,
        buildVariant: String,
        buildFlavor: String,
        enableLog: Boolean,
        selectedCountry: () -> String,
        modules: List<Module>,
    ): KoinApplication {
        stopKoin()
        return startKoin {
            androidContext(context)
            installModules(appId, device, buildVariant, buildFlavor, enableLog, selectedCountry, modules)
        }
    }
}
