/*
 * Exposes a paged list of featured projects for one country, plus the loading status of whichever
 * data source currently backs it. The factory built in init creates the data sources, and
 * LivePagedListBuilder asks it for a fresh one after each invalidation. That is why refresh, retry
 * and getStatus all go through the factory's latest source. Every source shares the disposable
 * container that onCleared disposes.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import app.resources.AppBase
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.data.FeaturedProjectsDataSource
import com.welsavo.models.data.FeaturedProjectsDataSourceFactory
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.Project
import java.lang.ref.WeakReference
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class FeaturedProjectViewModel(private val application: AppBase, var country: String = "SGP") : AndroidViewModel(application), LifecycleObserver {

    private val pageSize = 20

    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    var projects : LiveData<PagedList<Project>>

    private var projectDataSourceFactory : FeaturedProjectsDataSourceFactory

    /**
     * switchMap follows the factory's current data source, so after a refresh observers get the
     * status of the new source, not the old one.
     */
    fun getStatus(): LiveData<Status> =
        projectDataSourceFactory.projectsDataSourceLiveData.switchMap(FeaturedProjectsDataSource::status)

    fun listIsEmpty(): Boolean {
        // Returns true while no page list has been delivered yet, as well as when the delivered
        // list is empty.
        return projects.value?.isEmpty() ?: true
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable?.dispose()
    }

    init {
        // compositeDisposable is declared above this block, so its initializer has already run and
        // the assertion holds. country is read only here, when the factory is built.
        projectDataSourceFactory = FeaturedProjectsDataSourceFactory(compositeDisposable!!, WeakReference(application.applicationContext), country)

        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize * 2)
            .setEnablePlaceholders(true)
            .build()

        projects = LivePagedListBuilder(projectDataSourceFactory, pagedListConfig).build()
    }

    fun refresh() {
        projectDataSourceFactory.projectsDataSourceLiveData.value?.invalidate()
    }

    fun retry() {
        projectDataSourceFactory.projectsDataSourceLiveData.value?.retry()
    }

}
