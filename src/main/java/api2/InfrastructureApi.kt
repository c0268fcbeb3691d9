/*
 * Builds the listing service through ApiClient on the app URL and returns the call's Observable as
 * is. It passes, in order, the authorization built from the JWT, the api3 key and the search
 * values.
 */
package api2

import android.content.Context
import app.api.ListingInfrastructuresApi
import app.network2.ApiClient
import com.welsavo.models.responses.ListingInfrastructuresResponse
import io.reactivex.Observable
import java.lang.ref.WeakReference
import util2.ApiConfig
import util2.SnackbarUtils

/**
 * Nearby infrastructure of one type within a radius of a point, as data/infrastructures on the
 * app URL with the api3 key.
 */
class InfrastructureApi {

    companion object {

        fun getInfrastructures(
            weakReference: WeakReference<Context>,
            userJWT: String?,
            countryCode: String?,
            latitude: String?,
            longitude: String?,
            radius: String,
            type: Int
        ): Observable<ListingInfrastructuresResponse> {
            // The context is read from the reference twice. The second read is asserted with !!,
            // so a context that has already been collected throws NullPointerException while the
            // call is built.
            return ApiClient.getInstance(weakReference.get())
                    .createService(ListingInfrastructuresApi::class.java, ApiConfig.getOmhAppUrl())
                    .getListingInfrastructures(
                            SnackbarUtils.getAuthorization(userJWT),
                            ApiConfig.getApi3Key(weakReference.get()!!),
                            countryCode,
                            latitude,
                            longitude,
                            radius,
                            type)
        }
    }
}
