package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import api2.ConfigApi
import api2.BookingApi
import app.resources.AppExecutors
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.network.Resource
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.BookingFormParam2
import com.welsavo.models.retrofit.params.FreeRideBookingFormParams
import okhttp3.ResponseBody
import io.reactivex.Observable
import java.lang.ref.WeakReference

/**
 * disposables must be non-null before any method is called, because every fetch uses it with !!.
 */
class BookingRepository(val disposables: CompositeDisposable?,
                        val executors: AppExecutors = AppExecutors()) {

    fun getFormConfig(context: WeakReference<Context?>, formName:String, country:String,
                      userJWT:String?) :
            LiveData<Resource<ResponseBody>> {
        return FormConfigFetcher(context, formName, country, userJWT,executors,
            disposables!!).getAsLiveData()
    }

    fun submitBookingForm(context: WeakReference<Context?>, params: BookingFormParam2, country:
    String, userJWT:String?) : LiveData<Resource<BaseResponse>> {
        return BookingFormFetcher(context, params, userJWT,executors,
            disposables!!).getAsLiveData()
    }

    fun submitFreeRideBooking(context: WeakReference<Context?>, params: FreeRideBookingFormParams,
                              country:
        String, userJWT:String?) : LiveData<Resource<BaseResponse>> {
        return FreeRideBookingFetcher(context, params, country, userJWT,executors,
            disposables!!).getAsLiveData()
    }

    /**
     * The response type and the result type are the same, so the response is returned unchanged.
     */
    private class FormConfigFetcher(private val context: WeakReference<Context?>,
                                    private val formName:String,
                                    private val country:String,
                                    private val userJWT:String?,
                                    appExecutors: AppExecutors,
                                   compositeDisposable: CompositeDisposable
    ) : NetworkBoundResource3<ResponseBody, ResponseBody>(
        appExecutors, compositeDisposable) {

        override fun mapResponse(item: ResponseBody?): ResponseBody? {
            return item
        }

        override fun shouldSaveCallResult(item: ResponseBody?): Boolean {
            // Every response counts as successful, including null, because no status is checked.
            return true
        }

        override fun createCall(): Observable<ResponseBody> {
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

    }

    private class BookingFormFetcher(private val context: WeakReference<Context?>,
                                     private val params: BookingFormParam2,
                                     private val userJWT:String?,
                                   appExecutors: AppExecutors,
                                   compositeDisposable: CompositeDisposable
    ) : NetworkBoundResource3<BaseResponse, BaseResponse>(
        appExecutors, compositeDisposable) {

        override fun mapResponse(item: BaseResponse?): BaseResponse? {
            return item
        }

        override fun createCall(): Observable<BaseResponse> {
            // Throws NullPointerException if BookingApi returns no call.
            @Suppress("UNCHECKED_CAST")
            return BookingApi.submitBookingForm2(context as WeakReference<Context>, params, userJWT)!!
        }

        /**
         * A null response counts as a failure.
         */
        override fun shouldSaveCallResult(item: BaseResponse?): Boolean {
            return item?.isSuccessful() ?: false
        }

        /**
         * Network-only. Nothing is read from local storage before the call.
         */
        override fun shouldLoadFromDb(): Boolean {
            return false
        }

    }

    private class FreeRideBookingFetcher(private val context: WeakReference<Context?>,
                                     private val params: FreeRideBookingFormParams,
                                     private val country:String,
                                     private val userJWT:String?,
                                     appExecutors: AppExecutors,
                                     compositeDisposable: CompositeDisposable
    ) : NetworkBoundResource3<BaseResponse, BaseResponse>(
        appExecutors, compositeDisposable) {

        override fun mapResponse(item: BaseResponse?): BaseResponse? {
            return item
        }

        override fun createCall(): Observable<BaseResponse> {
            // Throws NullPointerException if BookingApi returns no call.
            @Suppress("UNCHECKED_CAST")
            return BookingApi.submitFreeRideBooking(context as WeakReference<Context>, params, country, userJWT)!!
        }

        override fun shouldSaveCallResult(item: BaseResponse?): Boolean {
            // A null response counts as a failure.
            return item?.isSuccessful() ?: false
        }

        override fun shouldLoadFromDb(): Boolean {
            return false
        }

    }
}
