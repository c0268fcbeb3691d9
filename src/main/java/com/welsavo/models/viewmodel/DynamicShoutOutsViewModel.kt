/*
 * Loads shout-outs for one country and tracks paging state from the latest load. getShoutOuts(url,
 * ...) first resets the paging state. It then asks ShoutOutRepository for a LiveData stream, using
 * the app context, auth token and current country. Each emitted Resource passes through a map that
 * records the pagination hash and returns the Resource unchanged. The mapped stream is cached, so
 * the no-argument getShoutOuts returns it later and gives null before the first load. The
 * repository shares compositeDisposable, which onCleared disposes.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api2.ShoutOutApi
import app.repository.ShoutOutStore
import app.repository2.ShoutOutRepository
import app.resources.AppBase
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.ShoutOut
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import util2.DebugLog

class DynamicShoutOutsViewModel(private val application: AppBase, country: String = "SGP") : AndroidViewModel(application), LifecycleObserver {
    /**
     * Defaults to "SGP" and is read on every load, so setCountry only affects later getShoutOuts
     * calls.
     */
    private var country: String? = country
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var shoutoutsRepository: ShoutOutRepository = ShoutOutRepository(ShoutOutStore.getInstance(), ShoutOutApi.getInstance(), compositeDisposable)
    private var shoutouts : LiveData<Resource<List<ShoutOut>>>? = null

    private var pageHash : String? = null
    private var hasNextPage: Boolean = true

    fun getCountry(): String? {
        return country
    }

    fun setCountry(country: String) {
        this.country = country
    }

    fun getShoutOuts(url: String,useSignedApi: Boolean? = false): LiveData<Resource<List<ShoutOut>>> {
        // Each new load starts with no page hash and with hasNextPage set to true.
        pageHash = null
        hasNextPage = true
        // A null useSignedApi is sent to the repository as false.
        return shoutoutsRepository.loadShoutOuts(WeakReference(application.applicationContext),
                url, application.getAuthToken(), country,useSignedApi ?: false).map { result ->
            DebugLog.logDebug(DynamicShoutOutsViewModel::class.java.simpleName, "getShoutOuts - ${result.status} url $url")
            DebugLog.logDebug(DynamicShoutOutsViewModel::class.java.simpleName, "getShoutOuts - dataSize${result.data?.size}")
            // Only a successful result that carries pagination changes the page state. If its hash
            // is non-null, hasNextPage becomes false; otherwise it keeps the value set at the
            // reset.
            if (result.status == Status.SUCCESS && result.pagination != null) {
                pageHash = result.pagination!!.hash
                if (pageHash != null) {
                    hasNextPage = false
                }
            }
            result
        }.also {
            shoutouts = it
        }
    }

    fun hasNextPage(): Boolean {
        return hasNextPage
    }

    override fun onCleared() {
        super.onCleared()

        compositeDisposable?.apply {
            dispose()
        }
    }

    fun getShoutOuts(): LiveData<Resource<List<ShoutOut>>>? {
        return shoutouts
    }
}
