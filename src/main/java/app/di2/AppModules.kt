/*
 * Registers every Koin module the app uses in one call, with the caller's modules first and then
 * four modules built from the given values.
 */
package app.di2

import org.koin.core.KoinApplication
import org.koin.core.module.Module

public fun KoinApplication.installModules(
    version: String,
    deviceName: String,
    buildType: String,
    platformServiceType: String,
    isDebug: Boolean,
    selectedCountry: () -> String,
    modules: List<Module>,
) {
    // jsonModule must stay in this list because serviceModule's flag client resolves its Json
    // through get.
    modules(
        *modules.toTypedArray(),
        progressModule(),
        serviceModule(
            version,
            buildType,
            platformServiceType
        ),
        mainModule(
            version,
            deviceName,
            isDebug,
            selectedCountry,
        ),
        jsonModule()
    )
}
