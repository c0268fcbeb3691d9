/*
 * Sends booking form submissions and returns the server's BaseResponse as an Observable. Two
 * methods go to the ms URL with an authorization value from userJWT, the api2 key, version info
 * and a country code. The overload taking BookingFormSubmissionParams goes to the app URL instead,
 * sending a client type string from resources and no authorization or country. Every method turns
 * any exception into a null result.
 */
package api2

import android.content.Context
import app.api.RxBookingFormApi
import app.network2.ApiClient
import app.resources.StringRes
import io.reactivex.Observable
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.BookingFormSubmissionParams
import com.welsavo.models.retrofit.params.BookingFormParams
import com.welsavo.models.retrofit.params.FreeRideBookingFormParams
import java.lang.ref.WeakReference
import util2.ApiConfig
import util2.DebugLog
import util2.SnackbarUtils

class BookingApi {

    companion object {

        private val tag = BookingApi::class.java.simpleName

        fun submitBookingForm(
            weakReference: WeakReference<Context>,
            params: BookingFormParams,
            countryCode: String,
            userJWT: String?
        ): Observable<BaseResponse>? {

            // If the context is gone, weakReference.get()!! throws, and the catch below returns
            // null.
            return try {
                val apiBookingForm = ApiClient.getInstance(weakReference.get())
                    .createService<RxBookingFormApi>(RxBookingFormApi::class.java, ApiConfig.getMsUrl())
                apiBookingForm.submitWebForm(
                    SnackbarUtils.getAuthorization(userJWT),
                    ApiConfig.getApi2Key(weakReference.get()!!),
                    ApiConfig.getAppVersionInfo(weakReference.get()!!),
                    countryCode, params
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Uses the same transport and headers as the first submitBookingForm, but calls
         * submitCarRideForm with free-ride parameters.
         */
        fun submitFreeRideBooking(
            weakReference: WeakReference<Context>,
            params: FreeRideBookingFormParams,
            countryCode: String,
            userJWT: String?
        ): Observable<BaseResponse>? {

            return try {
                val apiBookingForm = ApiClient.getInstance(weakReference.get())
                    .createService<RxBookingFormApi>(RxBookingFormApi::class.java, ApiConfig.getMsUrl())
                apiBookingForm.submitCarRideForm(
                    SnackbarUtils.getAuthorization(userJWT),
                    ApiConfig.getApi2Key(weakReference.get()!!),
                    ApiConfig.getAppVersionInfo(weakReference.get()!!),
                    countryCode, params
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * This overload is told apart by its parameter type; it takes no country code and builds
         * its service on the app URL.
         */
        fun submitBookingForm(
                weakReference: WeakReference<Context>,
                param: BookingFormSubmissionParams,
                userJWT: String?
        ): Observable<BaseResponse>? {

            return try {
                DebugLog.logError(tag, "FormApiHandler - submitBookingForm $param")
                val baseUrl = ApiConfig.getAppUrl()
                val apiBookingForm = ApiClient.getInstance(weakReference.get())
                        .createService(RxBookingFormApi::class.java, baseUrl)
                // Safe calls let clientType be null, but the !! on the next line still throws for
                // a collected context, so that case ends in the catch.
                val clientType = weakReference.get()?.resources?.getString(StringRes.client_type)
                apiBookingForm.submitBookingForm(
                        clientType, ApiConfig.getAppVersionInfo(weakReference.get()!!),
                        null, param)
            } catch (e: Exception) {
                null
            }
        }
    }
}
