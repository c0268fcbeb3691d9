/*
 * Loads listing pages by URL through ListingRepository2 and tracks paging state in pageHash,
 * hasNextPage and pageNumber. getListings resets that state and starts a fresh load, either a
 * refresh or a normal fetch. fetchNextPageListings loads from a given URL without resetting
 * anything. In both methods the state changes inside LiveData map transforms, so they take effect
 * only as results are observed. setPageNumber and setPageHash return deferred actions instead of
 * changing state directly.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.map
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.Listing

import api2.ListingApi
import api2.UserService

import app.repository.ListingRepository
import app.repository2.ListingRepository2
import app.resources.AppBase

import util2.DebugLog

import java.lang.ref.WeakReference

class DynamicListingsViewModel(private val application: AppBase,
                               country: String = "SGP") : AndroidViewModel(application), LifecycleObserver {

    private var country: String? = country

    private var compositeDisposable : CompositeDisposable? = CompositeDisposable()

    /**
     * Placeholders are on, pages hold 10 items and the first load asks for 20.
     */
    private var pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(10)
            .setInitialLoadSizeHint(20)
            .build()
    /**
     * Built once with the shared singletons and this view model's disposable container, so
     * onCleared clears the same CompositeDisposable the repository received.
     */
    private var lisitingsRepository: ListingRepository2 = ListingRepository2(
            pagedListConfig,
            ListingRepository.getInstance(),
            ListingApi.getInstance(),
            UserService.getInstance(),
            compositeDisposable
    )
    var pageHash: String? = null
        private set
    var listings: LiveData<Resource<List<Listing?>?>>? = null
        private set
    private var hasNextPage = true
    var pageNumber: Int = 0
        private set

    fun getCountry(): String? {
        return country
    }

    fun setCountry(country: String) {
        this.country = country
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable?.clear()
    }

    fun fetchNextPageListings(url: String): LiveData<Resource<List<Listing?>?>> {
        // Uses the plain fetch, never the refresh path, and does not reset pageNumber, pageHash or
        // hasNextPage first.
        val sourceData =  lisitingsRepository.getListingsByUrl(WeakReference(application.applicationContext),
                url, application.token, country)
        val data = sourceData.map { data ->
            if(data.status == Status.SUCCESS && data.pagination != null) {
                pageHash = data.pagination!!.hash
                DebugLog.logError(DynamicListingsViewModel::class.java.simpleName,
                        "fetchNextPageListings - ${data.pagination!!}")
                if (pageHash != null) {
                    DebugLog.logError(DynamicListingsViewModel::class.java.simpleName,
                            "fetchNextPageListings - this is the last page")
                    hasNextPage = false
                }
            }
            data
        }
        // Replaces the listings held by getListings, so later readers of listings see the
        // next-page stream.
        listings = data
        return data
    }

    fun getListings(url: String,
                    useSignedApi: Boolean? = false): LiveData<Resource<List<Listing?>?>> {
        // reset paging state before a fresh load
        this.pageNumber = 0
        this.pageHash = null
        this.hasNextPage = true
        // true uses the repository's refresh path; false or null uses the plain fetch.
        val sourceData = if(useSignedApi == true) {
            lisitingsRepository.refreshListingsByUrl(
                    WeakReference(application.applicationContext),
                    url, application.token, country)
        } else {
            lisitingsRepository.getListingsByUrl(
                    WeakReference(application.applicationContext),
                    url, application.token, country)
        }

        listings = sourceData.map { data ->
            DebugLog.logError(DynamicListingsViewModel::class.java.simpleName,
                    "getListings - ${data.status} url $url")
            DebugLog.logError(DynamicListingsViewModel::class.java.simpleName,
                    "getListings - dataSize${data.data?.size}")
            // Follows the same rule as fetchNextPageListings: a non-null hash from a successful
            // paged response sets hasNextPage to false.
            if(data.status == Status.SUCCESS && data.pagination != null) {
                pageHash = data.pagination!!.hash
                if (pageHash != null) {
                    hasNextPage = false
                }
            }
            data
        }
        // Non-null here because listings was assigned just above.
        return listings!!
    }

    fun hasNextPage(): Boolean {
        return hasNextPage
    }

    // returns an action that applies the page number when invoked
    fun setPageNumber(num: Int): () -> Unit {
        // Nothing changes until the caller invokes the returned lambda. Each invocation sets
        // pageNumber to the captured num again.
        return {
            this.pageNumber = num
        }
    }

    // returns an action that applies the page hash when invoked
    fun setPageHash(hash: String): () -> Unit {
        // Like setPageNumber, this defers the assignment until the returned lambda is invoked. A
        // later map emission can overwrite the hash that was set.
        return {
            this.pageHash = hash
        }
    }
}
