/*
 * Registers Koin singletons built from AppPreferences.getInstance with the Android context and
 * UserSession.getInstance.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import util2.AppPreferences
import util2.UserSession

val AppModules = module {
    single<AppPreferences> { AppPreferences.getInstance(androidContext()) }
    single { UserSession.getInstance() }
}
