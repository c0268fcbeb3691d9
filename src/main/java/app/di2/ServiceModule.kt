package app.di2

import app.domain.UseCaseImpl
import app.featureflag.FeatureFlags
import featureflags.FlagClient
import featureflags.FlagClientFactory
import featureflags.LdConfigFactory
import featureflags.LdUserFactory
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidApplication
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
        // The flag service (stubs/flagservice): the account's mobile key is not in the tree, and the
        // stand-in needs none. Signed out, flags are asked for as an anonymous user until
        // UserFlagSync.setUser names one.
        single<FlagClient> {
            FlagClientFactory.create(
                androidApplication(),
                LdConfigFactory.create("") {},
                LdUserFactory.create("anonymous") {},
                0,
                get<Json>()
            )
        }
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
