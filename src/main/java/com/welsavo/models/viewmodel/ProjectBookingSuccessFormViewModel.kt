/*
 * Loads the project booking success form config as JSON and exposes it through one long-lived
 * MediatorLiveData. Each fetchFormConfig call asks the repository for the config keyed by
 * BOOKING_SUCCESS_CONFIG, country and the app token. It converts the raw response into a Resource
 * of JSONObject and swaps that stream in as the mediator's only source. The repository shares the
 * view model's CompositeDisposable, which is cleared along with the view model.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.LifecycleObserver
import app.repository2.BookingRepository
import app.resources.AppBase
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import java.lang.ref.WeakReference
import org.json.JSONObject
import okhttp3.ResponseBody

class ProjectBookingSuccessFormViewModel(
    private val application: AppBase,
    var country: String = "SGP"
) : AndroidViewModel(application), LifecycleObserver {

    val BOOKING_SUCCESS_CONFIG = "bookingform~project~success"
    private var compositeDisposable: CompositeDisposable? =
        CompositeDisposable()

    private var formRepository: BookingRepository =
        BookingRepository(compositeDisposable)
    private var configLiveData: LiveData<Resource<JSONObject>>? = null
    var config: MediatorLiveData<Resource<JSONObject>> =
        MediatorLiveData()

    val formConfig: MediatorLiveData<Resource<JSONObject>>
        get() = config

    fun fetchFormConfig(): MediatorLiveData<Resource<JSONObject>> {
        // Detach the previous source before fetching again
        try {
            if (configLiveData != null) {
                // Dropping the old source keeps an earlier request from still writing into config
                // after a refetch.
                config.removeSource(configLiveData!!)
            }
        } catch (e: Exception) {
        }

        // Parse the raw response body into a JSONObject
        configLiveData = formRepository.getFormConfig(
            WeakReference(
                application.applicationContext
            ), BOOKING_SUCCESS_CONFIG, country, application.token
        ).map { input ->
            if (input.status == Status.SUCCESS) {
                try {
                    // A null body becomes an empty string, which JSONObject rejects, so it lands
                    // in the error branch below like any malformed JSON.
                    return@map Resource.success(
                        JSONObject(
                            ((input.data) as ResponseBody?)?.string()
                                ?: ""
                        )
                    )
                } catch (e: Exception) {
                    return@map Resource.error(input.errorMessage)
                }
            } else if (input.status == Status.ERROR) {
                return@map Resource.error(input.errorMessage)
            }
            // Any status other than success or error is reported as loading.
            Resource.loading()
        }
        config.addSource(configLiveData!!) { x ->
            config.value = x
        }

        return config
    }


    override fun onCleared() {
        super.onCleared()
        compositeDisposable?.clear()
    }
}
