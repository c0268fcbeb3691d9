/*
 * Builds and submits a free-ride booking form request. getMappedBookingForm turns a form config
 * JSON and the user's entries into BookingFormParams, and submitFreeRideForm hands the raw params,
 * the country and the app token to BookingRepository. The view model and the repository share one
 * CompositeDisposable, which onCleared clears.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver

import io.reactivex.disposables.CompositeDisposable

import com.google.gson.JsonObject
import app.resources.AppBase
import com.welsavo.models.network.Resource
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.retrofit.params.BookingFormParams
import com.welsavo.models.retrofit.params.FreeRideBookingFormParams
import app.repository2.BookingRepository

import java.lang.ref.WeakReference

import org.json.JSONObject

class BookingFormFreeRideViewModel(private val application: AppBase,
                                   var country: String = "SGP") : AndroidViewModel(application), LifecycleObserver {

    val BOOKING_FORM_CONFIG = "bookingform~carRide"
    /**
     * Passed to formRepository when it is built, so both hold this same instance; clearing it in
     * onCleared reaches whatever the repository added to it.
     */
    private var compositeDisposable : CompositeDisposable? = CompositeDisposable()
    private var formRepository = BookingRepository(compositeDisposable)

    // Builds the request from the config's "webmapping" section; falls back to empty params
    fun getMappedBookingForm(formConfig: JSONObject?, params : FreeRideBookingFormParams): BookingFormParams {
        // Stays as the empty BookingFormParams() unless every step below succeeds, because it is
        // only reassigned at the end of the try block.
        var result = BookingFormParams()
        try {
            if(formConfig?.has("webmapping") == true) {
                var webMappingJSON = formConfig.getJSONObject("webmapping")
                val bookingPageCode = webMappingJSON.optString("code")
                val mappedParams = JsonObject()
                if(webMappingJSON.has("formParamsMapped")) {
                    val paramsArray = webMappingJSON.getJSONArray("formParamsMapped")
                    // Each entry maps one known form field to an outgoing key; an entry whose
                    // "formParam" is not one of the four names below adds nothing.
                    for (index in 0..(paramsArray.length() - 1)) {
                        val mappedJSON = paramsArray.getJSONObject(index)

                        // For example, {"formParam":"name","mapped":"fullName"} with params.name
                        // null adds "fullName": "".
                        if(mappedJSON.optString("formParam") == "name") {
                            // getString throws if "mapped" is missing, which abandons the whole
                            // mapping and returns the empty result.
                            mappedParams.addProperty(mappedJSON.getString("mapped"), params.name ?: "")
                        }
                        if(mappedJSON.optString("formParam") == "mobile") {
                            mappedParams.addProperty(mappedJSON.getString("mapped"), params.mobile ?: "")
                        }
                        if(mappedJSON.optString("formParam") == "email") {
                            mappedParams.addProperty(mappedJSON.getString("mapped"), params.email ?: "")
                        }
                        // Unlike the three fields above, projectName is passed without an
                        // empty-string fallback.
                        if(mappedJSON.optString("formParam") == "projectName") {
                            mappedParams.addProperty(mappedJSON.getString("mapped"), params.projectName)
                        }
                    }
                }
                if(webMappingJSON.has("staticParams")) {
                    val staticParams = webMappingJSON.getJSONObject("staticParams")
                    // Copies fixed values from the config into the request, after the mapped form
                    // fields, so a static key with the same name overwrites a mapped one.
                    for(key in staticParams.keys()) {
                        val value = staticParams.get(key)
                        if(value != null) {
                            // Only Number, String and Boolean values are copied. Nested objects,
                            // arrays and JSONObject.NULL match none of these checks and are
                            // skipped.
                            if(value is Number) {
                                mappedParams.addProperty(key, value)
                            }
                            if(value is String) {
                                mappedParams.addProperty(key, value)
                            }
                            if(value is Boolean) {
                                mappedParams.addProperty(key, value)
                            }
                        }
                    }
                }

                result = BookingFormParams(bookingPageCode, mappedParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Returning from finally means any exception above is printed and swallowed, and the
            // caller always gets a BookingFormParams, possibly the empty one.
            return result
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable?.clear()
    }

    /**
     * The country property is read at call time, so a caller who changes it before calling sends
     * the new value.
     */
    fun submitFreeRideForm(params: FreeRideBookingFormParams): LiveData<Resource<BaseResponse>> = formRepository.submitFreeRideBooking(
            WeakReference(application.applicationContext),
            params,
            country,
            application.token
    )
}
