/*
 * Loads a booking form configuration as JSON and submits filled-in forms, exposing each through a
 * MediatorLiveData that stays the same object across calls. fetchFormConfig and submitBookingForm
 * each remove the source of the previous call, attach a new repository LiveData and forward its
 * values, so observers attached once to config or response only get values from the latest
 * request. getFormFields turns the configuration's "fields" array into DynamicFormInput objects
 * with Gson, and the two getters return the mediators without starting a request.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.repository2.BookingRepository
import app.resources.AppBase
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.Gson
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.DynamicFormInput
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.BookingFormSubmissionDetails
import com.welsavo.models.retrofit.params.BookingFormSubmissionParams
import java.lang.ref.WeakReference
import org.json.JSONObject
import okhttp3.ResponseBody
import util2.DebugLog

class ProjectBookingFormViewModel(private val application: AppBase,
                                  var country: String = "SGP"
): AndroidViewModel(application), LifecycleObserver {

    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private lateinit var formRepository: BookingRepository
    /**
     * Configuration key sent with every fetchFormConfig request.
     */
    val BOOKING_FORM_CONFIG = "bookingform~project"
    private var configLiveData: LiveData<Resource<JSONObject>>? = null
    private var responseLiveData: LiveData<Resource<BaseResponse>>? = null

    init {
        formRepository = BookingRepository(compositeDisposable)
    }

    var config: MediatorLiveData<Resource<JSONObject>> = MediatorLiveData()

    fun fetchFormConfig(): MediatorLiveData<Resource<JSONObject>> {
        // Detach the previous request before observing a new one
        try {
            // Removing the old source first stops an earlier request from writing late values into
            // config.
            configLiveData?.let { config.removeSource(it) }
        } catch (e: Exception) {}
        // map converts each value of the repository LiveData, with its status choosing the result.
        configLiveData = formRepository.getFormConfig(WeakReference(application.applicationContext),
            BOOKING_FORM_CONFIG, country, application.token).map {
            if (it.status == Status.SUCCESS) {
                try {
                    // A null body becomes an empty string, which JSONObject rejects, so that case
                    // and any non-JSON body end up as an error carrying the original message.
                    val data = (it.data as ResponseBody?)?.string() ?: ""
                    Resource.success(JSONObject(data))
                } catch (e: Exception) {
                    Resource.error(it.errorMessage)
                }
            } else if (it.status == Status.ERROR) {
                Resource.error(it.errorMessage)
            } else {
                // Any other status, such as loading, becomes loading with no data.
                Resource.loading()
            }
        }
        // The mediator only observes this source while config itself has active observers.
        config.addSource(configLiveData!!) {
            config.value = it
        }
        return config
    }

    fun getFormConfig(): MediatorLiveData<Resource<JSONObject>> {
        return config
    }

    fun getFormFields(json: JSONObject): List<DynamicFormInput> {
        val listOfInputs = mutableListOf<DynamicFormInput>()
        try {
            // A missing "fields" key or a bad entry throws into the empty catch; entries parsed
            // before that stay, so a bad third entry gives a list of the first two.
            val arr = json.getJSONArray("fields")
            for (i in 0 until arr.length()) {
                val jsonObject = arr.getJSONObject(i)
                val obj = Gson().fromJson(jsonObject.toString(), DynamicFormInput::class.java)
                listOfInputs.add(obj)
            }
        } catch (e: Exception) {}
        return listOfInputs.toList()
    }

    fun getSubmitResponse(): MediatorLiveData<Resource<BaseResponse>> {
        return response
    }

    var response: MediatorLiveData<Resource<BaseResponse>> = MediatorLiveData()

    override fun onCleared() {
        super.onCleared()
        // clear disposes current subscriptions but leaves the container usable.
        compositeDisposable?.clear()
    }

    fun submitBookingForm(formCode: String, params: JSONObject): LiveData<Resource<BaseResponse>> {
        // Detach the previous submission before observing a new one
        try {
            // Removes the previous submission's source so it can no longer update response.
            responseLiveData?.let { response.removeSource(it) }
        } catch (e: Exception) {}
        // params is converted through its JSON text; Gson drops keys that match no field of
        // BookingFormSubmissionDetails.
        val param = BookingFormSubmissionParams(formCode, 1,
            details = Gson().fromJson(params.toString(), BookingFormSubmissionDetails::class.java))
        responseLiveData = formRepository.submitBookingForm(WeakReference(application.applicationContext),
        param, country, application.token)
        response.addSource(responseLiveData!!) {
            response.value = it
        }
        // Sets loading directly, so observers see it without waiting for the repository LiveData
        // to emit.
        response.value = Resource.loading()
        DebugLog.logError("ProjectBookingFormViewModel", "submitBookingForm - send loading")
        return response
    }
}
