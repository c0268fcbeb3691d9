package app.di

import app.api.BookingFormApi
import app.api.InfrastructuresApi
import app.api.ProjectApi
import app.repository2.ProjectDetailsRepositoryImpl
import app.repository2.ProjectDetailsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val RepositoryModule = module {
    single { get<Retrofit>().create(ProjectApi::class.java) }
    single { get<Retrofit>().create(InfrastructuresApi::class.java) }
    single { get<Retrofit>().create(BookingFormApi::class.java) }
    // Bound only as ProjectDetailsRepository, so callers must request that type. A definition qualified
    // "ApiKey" must be loaded, or resolution fails when this singleton is first requested.
    single<ProjectDetailsRepository> {
        ProjectDetailsRepositoryImpl(
            context = androidContext(),
            apiKey = get(named("ApiKey")),
            userSessionStore = get(),
            sharedPreferences = get(),
            projectDetailsService = get(),
            infrastructureService = get(),
            formService = get()
        )
    }
}
