/*
 * Registers listing APIs, repositories, a pop-up store and two view models with Koin. Each single
 * is built on first request and then shared, and every bare get() is resolved by type from the
 * loaded modules.
 */
package app.di

import app.api.ListingApi
import app.api.ListingVerificationApi
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.viewmodel.PostListingUpdateViewModel
import com.welsavo.models.viewmodel.PostListingUploadDocViewModel
import app.repository.ListingRepository
import retrofit2.Retrofit
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.repository2.ListingRepository as ListingRepository2
import app.repository2.ListingRepositoryImpl
import app.repository2.PropListingRepository
import app.repository2.PropListingRepositoryImpl
import util2.ApiConfig

val ListingModule = module {
    single { (get<Retrofit>().create(ListingApi::class.java)) }

    single<ListingRepository2> {
        // The API key is read once, when this repository is first built, and
        // ListingRepository.getInstance() is passed in directly instead of being resolved by Koin.
        ListingRepositoryImpl(androidContext(), ApiConfig.getApi3Key(androidContext()), get(), get(), ListingRepository.getInstance())
    }

    single {
        get<Retrofit>().create(ListingVerificationApi::class.java)
    }

    single { app.listing.ListingPopUpStore(get()) }

    single<PropListingRepository> {
        PropListingRepositoryImpl(ApiConfig.getApi3Key(androidContext()), get(), get(), get())
    }

    viewModel {
        PostListingUpdateViewModel(get())
    }

    // The caller must supply the ListingParcelable as an injection parameter; asking for this view
    // model without one fails at resolution.
    viewModel { (listing: ListingParcelable) ->
        PostListingUploadDocViewModel(listing, get(), get())
    }
}
