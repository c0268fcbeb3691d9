/*
 * Registers three Koin singletons, each created once when first requested.
 */
package app.di

import api2.ProjectSearchApi
import app.repository2.AuthRepository
import app.repository2.ElasticSearchRepository
import app.repository2.ElasticSearchRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val ClientModule = module {
    single { AuthRepository(get(), get(), get()) }
    single { ProjectSearchApi(androidContext()) }
    // Bound only as ElasticSearchRepository, so callers must request that interface type.
    single<ElasticSearchRepository> { ElasticSearchRepositoryImpl(get(), get()) }
}
