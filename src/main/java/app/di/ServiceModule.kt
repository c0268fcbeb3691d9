/*
 * Registers two Koin singletons. The first is a presigned-upload API created by the shared
 * ApiClient for the app URL. The second is a ListingUploader built from the app context, an API
 * key read from config, and three dependencies resolved with get().
 */
package app.di

import app.api.PresignedUploadApi
import app.network2.ApiClient
import app.repository2.ListingUploader
import app.repository2.StoreRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import util2.ApiConfig

val ServiceModule = module {
    single<PresignedUploadApi> {
        ApiClient.getInstance(androidContext())
            .createService(PresignedUploadApi::class.java, ApiConfig.getAppUrl())
    }
    // Requests for ListingUploader get StoreRepositoryImpl; preferences and the user session come
    // from other modules.
    single<ListingUploader> {
        StoreRepositoryImpl(
            context = androidContext(),
            apiKey = ApiConfig.getApi3Key(androidContext()),
            sharedPreferences = get(),
            userSessionStore = get(),
            storeService = get()
        )
    }
}
