/*
 * Keeps a LiveData of service package groups for one country and replaces it with a new repository
 * request on each retrieve call. servicesFlow starts with a request made at construction with the
 * app token and country. Each retrieveServicesFlow overload reassigns it and returns the new
 * LiveData, so observers still holding an earlier one keep seeing that earlier request.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import api2.ServicePackageApi
import app.repository2.BusinessPackageRepository
import app.resources.AppBase
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree
import java.lang.ref.WeakReference
import util2.DebugLog

class OMHServiceViewModel(
    private val application: AppBase,
    var country: String = "SGP"
) : AndroidViewModel(application), LifecycleObserver {

    private var servicesRepository = BusinessPackageRepository(ServicePackageApi.getInstance(), null)

    /**
     * Runs while the view model is built, using the country passed in or "SGP"; changing country
     * afterwards only affects later retrieve calls.
     */
    var servicesFlow = servicesRepository.fetchServicePackageGroups(
        WeakReference(application.applicationContext), application.token, country)
        private set

    fun retrieveServicesFlow(url: String, useSignedApi: Boolean? = false): LiveData<Resource<List<ServicePackageGroupCompleteTree>?>> {
        DebugLog.logError("OMHServiceViewModel", "retrieveServicesFlow -- url: $url")
        DebugLog.logError("OMHServiceViewModel", "retrieveServicesFlow -- useSignedApi: $useSignedApi")
        // useSignedApi is nullable, so comparing with true treats null like false, and only the
        // signed branch uses url.
        servicesFlow = if (useSignedApi == true) {
            servicesRepository.fetchServicePackageGroupsFromUrl(
                WeakReference(application.applicationContext), url, application.token, country
            )
        } else {
            servicesRepository.fetchServicePackageGroups(
                WeakReference(application.applicationContext), application.token, country
            )
        }
        return servicesFlow
    }

    fun retrieveServicesFlow(): LiveData<Resource<List<ServicePackageGroupCompleteTree>?>> {
        servicesFlow = servicesRepository.fetchServicePackageGroups(
            WeakReference(application.applicationContext), application.token, country
        )
        return servicesFlow
    }
}
