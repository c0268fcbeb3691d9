package app.di2

import app.domain.FeatureFlags
import app.domain.Repository
import app.domain.UseCaseImpl
import featureflags.FlagClient
import featureflags.UserFlagSync
import org.koin.core.module.Module
import org.koin.dsl.module

public fun serviceModule(
    version: String,
    buildType: String,
    platformServiceType: String
): Module {
    return module(
        createdAtStart = false
    ) {
        // Built lazily (createdAtStart = false), so a missing FlagClient definition fails on first
        // use, not at startup.
        single<Repository> {
            UserFlagSync(
                get<FlagClient>(),
                version,
                buildType,
                platformServiceType,
            )
        }
        single<FeatureFlags> {
            // Receives the single shared Repository instance.
            UseCaseImpl(get<Repository>())
        }
    }
}
