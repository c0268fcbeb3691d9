/*
 * Requests property source data as soon as it is created, for the country held in preferences and
 * with empty state and district codes. The repository shares this view model's
 * CompositeDisposable, which onCleared disposes, so its subscriptions end with the view model.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import api2.PropertyQuotaApi
import app.repository2.PropertySourceFetcher
import app.resources.AppBase
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import util2.AppPreferences

class PostListingAddressDetailsMYViewModel(private val application: AppBase) : AndroidViewModel(application), LifecycleObserver {
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    private val addressRepository = PropertySourceFetcher(PropertyQuotaApi.getInstance(), compositeDisposable)
    private var stateCode: String? = null
    private var districtCode: String? = null

    init {
        val country = AppPreferences.getInstance(application.applicationContext).getString("spk_country")
        fetchAddressDetails(country, "", "")
    }

    override fun onCleared() {
        compositeDisposable?.dispose()
        super.onCleared()
    }

    fun fetchAddressDetails(country: String, stateCode: String, districtCode: String) {
        // The token is asserted non-null, and this runs from init, so a missing token makes
        // construction throw.
        addressRepository.fetchPropertySource(WeakReference(application.applicationContext), application.token!!, country, stateCode, districtCode)
    }
}
