package app.di2

import app.domain.UseCaseImpl
import app.featureflag.FeatureFlags
import featureflags.FlagClient
import featureflags.OfflineFlagClient
import featureflags.UserFlagSync
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.Repository

public fun serviceModule(
    version: String,
    buildType: String,
    platformServiceType: String
): Module {
    return module(
        createdAtStart = false
    ) {
        // Built lazily (createdAtStart = false), on first use.
        single<FlagClient> { OfflineFlagClient() }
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
