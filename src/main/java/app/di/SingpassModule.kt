/*
 * Registers the Singpass API client, its repository and the Singpass view models with Koin. The
 * API is built from the shared Retrofit, and the repository wraps it with the app's key and
 * session store. The view models are built on request from the repository or from values passed
 * in.
 */
package app.di

import app.api.SingpassApi
import app.repository2.SingpassRepository
import app.repository2.SingpassRepositoryImpl
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.viewmodel.AddressConflictViewModel
import com.welsavo.models.viewmodel.PropertyChooserViewModel
import com.welsavo.models.viewmodel.SingpassUrlViewModel
import com.welsavo.models.viewmodel.SingpassViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import util2.ApiConfig

val SingpassModule = module {
    /**
     * Singleton scope
     */
    single { get<Retrofit>().create(SingpassApi::class.java) }
    // Bound to the interface, so any get() asking for SingpassRepository receives this single
    // instance.
    single<SingpassRepository> {
        SingpassRepositoryImpl(
            apiKey = ApiConfig.getApi3Key(androidContext()),
            userSessionStore = get(),
            singpassService = get()
        )
    }
    /**
     * Factory scope: a new ViewModel is built for every request.
     */
    factory<SingpassUrlViewModel> {
        SingpassUrlViewModel(get())
    }
    // Takes two parameters at request time, in this order: the reference number, passed on as the
    // verification URL, and an Int passed on as the listing type.
    factory<SingpassViewModel> { (referenceNumber: String, fip: Int) ->
        SingpassViewModel(
            propertyVerificationUrl = referenceNumber,
            listingType = fip,
            singpassRepository = get()

        )
    }
    factory<PropertyChooserViewModel> { (properties: List<ListingParcelable>) ->
        PropertyChooserViewModel(
            listings = properties
        )
    }
    factory<AddressConflictViewModel> {
        AddressConflictViewModel(get())
    }
}
