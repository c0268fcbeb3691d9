/*
 * Provides one shared, lenient Json, built on first request, that leaves out null properties and
 * ignores unknown keys when decoding.
 */
package app.di2

import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.module

public fun jsonModule(): Module {
    return module(
        createdAtStart = false,
    ) {
        single<Json> {
            Json {
                explicitNulls = false
                ignoreUnknownKeys = true
                isLenient = true
            }
        }
    }
}
