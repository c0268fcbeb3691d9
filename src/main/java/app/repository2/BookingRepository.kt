/*
 * Wraps three network calls as anonymous NetworkBoundResource3 objects returned as
 * LiveData<Resource>: form configuration, booking form submission and free-ride booking
 * submission. Each passes the response through unmapped and never loads from a database. They
 * differ in the API call made and in the save rule: the config call saves any response, while the
 * submissions save only successful ones. Every call uses the repository's executors and needs
 * non-null disposables.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import api2.ConfigApi
import api2.BookingApi
import app.resources.AppExecutors
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.network.Resource
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.BookingFormSubmissionParams
import com.welsavo.models.retrofit.params.FreeRideBookingFormParams
import okhttp3.ResponseBody
import io.reactivex.Observable
import java.lang.ref.WeakReference

class BookingRepository(val disposables: CompositeDisposable?,
                        val executors: AppExecutors = AppExecutors()) {

    /**
     * Each fetch is an object over the method's parameters: NetworkBoundResource3 starts the call
     * from its constructor, before a subclass's own constructor properties would be set.
     */
    fun getFormConfig(context: WeakReference<Context?>, formName:String, country:String,
                      userJWT:String?) :
            LiveData<Resource<ResponseBody>> {
        // disposables!! throws here if the repository was built with null disposables.
        return object : NetworkBoundResource3<ResponseBody, ResponseBody>(executors, disposables!!) {

            override fun mapResponse(item: ResponseBody?): ResponseBody? {
                return item
            }

            /**
             * Always true, even for a null body, so every config response is saved.
             */
            override fun shouldSaveCallResult(item: ResponseBody?): Boolean {
                return true
            }

            override fun createCall(): Observable<ResponseBody> {
                // The context goes to ConfigApi without a cast.
                return ConfigApi.getInstance().getConfigDetails(
                    context,
                    formName,
                    country,
                    userJWT
                )
            }

            override fun shouldLoadFromDb(): Boolean {
                return false
            }
        }.getAsLiveData()
    }

    fun submitBookingForm(context: WeakReference<Context?>, params: BookingFormSubmissionParams, country:
    String, userJWT:String?) : LiveData<Resource<BaseResponse>> {
        return object : NetworkBoundResource3<BaseResponse, BaseResponse>(executors, disposables!!) {

            override fun mapResponse(item: BaseResponse?): BaseResponse? {
                return item
            }

            override fun createCall(): Observable<BaseResponse> {
                // The unchecked cast drops the nullability of the Context; !! throws if BookingApi
                // returns no Observable.
                @Suppress("UNCHECKED_CAST")
                return BookingApi.submitBookingForm(context as WeakReference<Context>, params, userJWT)!!
            }

            /**
             * A null response is treated as a failure.
             */
            override fun shouldSaveCallResult(item: BaseResponse?): Boolean {
                return item?.isSuccessful() ?: false
            }

            override fun shouldLoadFromDb(): Boolean {
                return false
            }
        }.getAsLiveData()
    }

    fun submitFreeRideBooking(context: WeakReference<Context?>, params: FreeRideBookingFormParams,
                              country:
        String, userJWT:String?) : LiveData<Resource<BaseResponse>> {
        return object : NetworkBoundResource3<BaseResponse, BaseResponse>(executors, disposables!!) {

            override fun mapResponse(item: BaseResponse?): BaseResponse? {
                return item
            }

            /**
             * Unlike submitBookingForm, this call also passes country to the API.
             */
            override fun createCall(): Observable<BaseResponse> {
                @Suppress("UNCHECKED_CAST")
                return BookingApi.submitFreeRideBooking(context as WeakReference<Context>, params, country, userJWT)!!
            }

            /**
             * Same rule as submitBookingForm: only successful responses are saved.
             */
            override fun shouldSaveCallResult(item: BaseResponse?): Boolean {
                return item?.isSuccessful() ?: false
            }

            /**
             * Always false, so the result always comes from the network.
             */
            override fun shouldLoadFromDb(): Boolean {
                return false
            }
        }.getAsLiveData()
    }
}
