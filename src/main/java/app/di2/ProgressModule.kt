package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Loaded by installModules with the other built-in modules; nothing in the app asks Koin for a
 * binding of it, so it holds none.
 */
public fun progressModule(): Module {
    return module(
        createdAtStart = false,
    ) {
    }
}
