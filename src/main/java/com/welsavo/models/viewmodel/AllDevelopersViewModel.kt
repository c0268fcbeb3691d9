/*
 * Exposes a paged list of project developers from a data source factory keyed by API path and
 * country. It also exposes the status and total count of whichever data source is current. The
 * init block creates one disposable container shared with the factory, a page config and the
 * LiveData list. refresh invalidates the live source so the factory can supply a new one, and
 * onCleared disposes the shared container.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.resources.AppBase
import com.welsavo.models.data.DevelopersDataSource
import com.welsavo.models.data.DevelopersDataSourceFactory
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.ProjectDeveloper
import io.reactivex.disposables.CompositeDisposable
import util2.DebugLog
import java.lang.ref.WeakReference

class AllDevelopersViewModel internal constructor(
        application: AppBase,
        apiPath:String,
    var country:String = "SGP"
    ) : AndroidViewModel(application), LifecycleObserver {

    var application: AppBase = application
    var apiPath :String  = apiPath
    private var compositeDisposable: CompositeDisposable?

    var developers: LiveData<PagedList<ProjectDeveloper>>

    private var developerDataSourceFactory: DevelopersDataSourceFactory
    private val pageSize = 20
    private var config: PagedList.Config

    init {
        DebugLog.logError("DevelopersVM", "apiPath -- $apiPath");

        compositeDisposable = CompositeDisposable()
        // Pages hold 20 items, and the first load is also 20 (pageSize * 1). Placeholders let the
        // list report its full size before every page arrives.
        config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize * 1)
            .setEnablePlaceholders(true)
            .build()

        developerDataSourceFactory = DevelopersDataSourceFactory(
            compositeDisposable!!,
            WeakReference(this.application.applicationContext),
            this.apiPath,
            this.country
        )
        developers = LivePagedListBuilder(developerDataSourceFactory, config).build()
    }

    val status: LiveData<Status>
        get() = developerDataSourceFactory.developersDataSourceLiveData.switchMap { input: DevelopersDataSource -> input.status }
    val totalItem: LiveData<Int>
        get() = developerDataSourceFactory.developersDataSourceLiveData.switchMap { input: DevelopersDataSource -> input.totalItems }

    fun listIsEmpty(): Boolean {
        // A list that has not been delivered yet counts as empty.
        return developers.value?.isEmpty() ?: true
    }


    override fun onCleared() {
        super.onCleared()
        compositeDisposable?.dispose()
    }

    fun refresh() {
        developerDataSourceFactory.developersDataSourceLiveData.value?.invalidate()
    }


    /**
     * Builds a new factory and paged list and replaces the developers reference instead of
     * updating it. Observers of the old LiveData must subscribe again.
     */
    fun useSignedApi(shouldUseSigned:Boolean){
         developerDataSourceFactory = DevelopersDataSourceFactory(
            compositeDisposable!!,
            WeakReference(application.applicationContext),
            this.apiPath,
            this.country
        )
        developers = LivePagedListBuilder(developerDataSourceFactory, config).build()
    }


}
