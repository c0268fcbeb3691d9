/*
 * Loads business packages and service package groups from URLs through BusinessPackageRepository,
 * sending the application context in a WeakReference, the application token and the country field.
 * getBusinessPackages(url) and getServicePackageGroups reset the paging fields before fetching,
 * while fetchNextPageServicePackageGroups keeps them. Each of these three list fetches maps its
 * result so that a successful Resource carrying pagination copies its hash into pageHash, and a
 * non-null hash sets hasNextPage to false. Because LiveData.map runs only while the returned
 * LiveData has an active observer, these fields change only once the caller observes it. The
 * latest LiveData of each kind is kept for getListings and getBusinessPackages().
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.PagedList
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.BusinessPackage
import com.welsavo.models.pojo.ServicePackageGroup
import api2.ConfigApi
import api2.ServicePackageApi
import app.repository2.BusinessPackageRepository
import app.resources.AppBase as MApplication
import util2.DebugLog
import java.lang.ref.WeakReference

class DynamicServicePackageGroupsViewModel (private val application: MApplication, private var country: String = "SGP") : AndroidViewModel(application), LifecycleObserver {
    private var businessPackages: LiveData<Resource<List<BusinessPackage>?>>? = null
    private var servicePackages: LiveData<Resource<List<ServicePackageGroup>?>>? = null
    private var pagedListConfig: PagedList.Config = PagedList.Config.Builder()
        .setEnablePlaceholders(true)
        .setPageSize(10)
        .setInitialLoadSizeHint(20)
        .build()
    private var pageHash: String? = null
    private var pageNumber: Int = 0
    private var hasNextPage: Boolean = true
    /**
     * Built from the shared ServicePackageApi and ConfigApi instances.
     */
    private var servicesRepository = BusinessPackageRepository(ServicePackageApi.getInstance(), ConfigApi.instance)


    /**
     * Always passes true for the signed flag and replaces servicePackages, so getListings then
     * returns this newer LiveData.
     */
    fun fetchNextPageServicePackageGroups(url: String): LiveData<Resource<List<ServicePackageGroup>?>> {
        servicePackages = 
            servicesRepository.fetchSignedServicePackageGroups(
                WeakReference(application.applicationContext),
                url,
                application.token,
                true,
                country = country
            )
        .map {
            // Example: a success whose pagination hash is "abc" sets pageHash to "abc" and
            // hasNextPage to false; a success whose hash is null sets pageHash to null and leaves
            // hasNextPage as it was; a non-success leaves both untouched.
            if (it.status ==Status.SUCCESS && it.pagination!=null) {
                pageHash = it.pagination!!.hash
                DebugLog.logError(DynamicServicePackageGroupsViewModel::class.java.simpleName, "fetchNextPageServicePackageGroups - ${it.pagination!!}")
                if (pageHash != null){
                    DebugLog.logError(DynamicServicePackageGroupsViewModel::class.java.simpleName, "fetchNextPageServicePackageGroups - this is the last page")
                    hasNextPage = false
                }

            }
            it
        }
        return servicePackages!!
    }

    /**
     * Neither stored nor paged; the !! throws a NullPointerException if the repository returns
     * null.
     */
    public fun getBusinessPackage(uid: String): LiveData<Resource<BusinessPackage>> {
        return servicesRepository.fetchBusinessPackage(
            WeakReference(application.applicationContext),
            application.token, country,
            uid
        )!!
    }

    fun getBusinessPackages(url: String): LiveData<Resource<List<BusinessPackage>?>> {
        // Reset first so paging state from an earlier list does not carry over to this new URL.
        pageNumber = 0
        pageHash = null
        hasNextPage = true
        businessPackages = servicesRepository.fetchBusinessPackagesFromUrl(
            WeakReference(application.applicationContext),
            url,
            application.token,
            country = country
        )
        .map {
            if (it.status ==Status.SUCCESS && it.pagination!=null) {
                pageHash = it.pagination!!.hash
                DebugLog.logError(DynamicServicePackageGroupsViewModel::class.java.simpleName, "getBusinessPackages - ${it.pagination!!}")
                if (pageHash != null){
                    DebugLog.logError(DynamicServicePackageGroupsViewModel::class.java.simpleName, "getBusinessPackages - this is the last page")
                    hasNextPage = false
                }

            }
            it
        }
        return businessPackages!!
    }

    /**
     * Like getBusinessPackage, the result is not stored and a null return from the repository
     * throws at the !!.
     */
    public fun getBusinessPackagesWithUID(uid: String):LiveData<Resource<List<BusinessPackage>?>>{
        return servicesRepository.fetchBusinessPackages(WeakReference(application.applicationContext),
            application.token,
            country,
            uid
        )!!
    }

    public fun getCountry(): String = country

    public fun getPageHash() : String? {
        return pageHash
    }

    /**
     * Returns a function instead of assigning; pageHash changes only when the caller invokes it,
     * as in setPageHash("x")().
     */
    public fun setPageHash(hash: String): (() -> Unit) {
        return { pageHash = hash }
    }

    public fun getPageNumber(): Int{
        return pageNumber
    }

    /**
     * Deferred like setPageHash; apart from invoking this, pageNumber is only ever reset to 0
     * here, never incremented.
     */
    public fun setPageNumber(num: Int): (() -> Unit) {
        return { pageNumber = num }
    }

    public fun getListings(): LiveData<Resource<List<ServicePackageGroup>?>>? = servicePackages

    public fun getBusinessPackages() : LiveData<Resource<List<BusinessPackage>?>>? = businessPackages

    /**
     * useSignedApi defaults to false and may be null; it is forwarded unchanged to the repository.
     */
    public fun getServicePackageGroups(url: String, useSignedApi: Boolean? = false): LiveData<Resource<List<ServicePackageGroup>?>> {
        pageNumber = 0
        pageHash = null
        hasNextPage = true
        servicePackages = 
            servicesRepository.fetchSignedServicePackageGroups(
                WeakReference(application.applicationContext),
                url,
                application.token,
                useSignedApi,
                country = country
            )
        .map {
            if (it.status ==Status.SUCCESS && it.pagination!=null) {
                pageHash = it.pagination!!.hash
                DebugLog.logError(DynamicServicePackageGroupsViewModel::class.java.simpleName, "fetchNextPageServicePackageGroups - ${it.pagination!!}")
                if (pageHash != null){
                    DebugLog.logError(DynamicServicePackageGroupsViewModel::class.java.simpleName, "fetchNextPageServicePackageGroups - this is the last page")
                    hasNextPage = false
                }

            }
            it
        }
        return servicePackages!!
    }

    public fun hasNextPage(): Boolean {
        return hasNextPage
    }

    /**
     * Affects only fetches made after this call; LiveData already returned keeps its earlier
     * country.
     */
    public fun setCountry(country: String) {
        this.country = country
    }

}
