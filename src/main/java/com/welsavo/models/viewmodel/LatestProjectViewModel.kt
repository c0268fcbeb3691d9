/*
 * Builds a paged list of latest projects from a data-source factory and exposes load status,
 * refresh and retry, each acting on whichever data source the factory currently holds. The factory
 * and the PagedList LiveData are created once in init and share one disposable container. That
 * container is disposed when the view model is cleared.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.switchMap

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import com.welsavo.models.data.LatestProjectsDataSource
import com.welsavo.models.data.LatestProjectsDataSourceFactory
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.Project

import app.resources.AppBase

import java.lang.ref.WeakReference

class LatestProjectViewModel(private val application: AppBase, country: String = "SGP") : AndroidViewModel(application), LifecycleObserver {


    private var compositeDisposable: CompositeDisposable? = null
    private val pageSize = 20
    private var projectDataSourceFactory: LatestProjectsDataSourceFactory
    /**
     * The factory receives the country only at construction, so later assignments here do not
     * change which projects are loaded.
     */
    var country = country
        get() = field
    var projects: LiveData<PagedList<Project>>

    val status: LiveData<Status>
        get() {
            // Each read builds a new switchMap, so observers follow the status of the newest data
            // source after a refresh replaces the old one.
            val projectsDataSourceLiveData: LiveData<LatestProjectsDataSource> = projectDataSourceFactory.projectsDataSourceLiveData
            return projectsDataSourceLiveData.switchMap { item -> item.status }
        }

    init {
        compositeDisposable = CompositeDisposable()
        projectDataSourceFactory = LatestProjectsDataSourceFactory(compositeDisposable!!, WeakReference(application.applicationContext), country)
        // Pages hold 20 items and the first load asks for 40. Placeholders let the list report its
        // full size before those pages arrive.
        val config = PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize * 2)
                .setEnablePlaceholders(true)
                .build()
        projects = LivePagedListBuilder<Int, Project>(projectDataSourceFactory, config).build()
    }

    fun listIsEmpty(): Boolean {
        // Also reports empty when no list has been published yet.
        return projects.value?.isEmpty() ?: true
    }

    override fun onCleared() {
        super.onCleared()
        // After dispose, anything later added to the container is disposed at once.
        compositeDisposable?.dispose()
    }

    fun refresh() {
        val projectDataSourceLiveData = projectDataSourceFactory.projectsDataSourceLiveData.value
        // Invalidating makes the paged list ask the factory for a fresh data source.
        projectDataSourceLiveData?.invalidate()
    }


    fun retry() {
        // Does nothing if the factory has not produced a data source yet.
        val projectDataSource = projectDataSourceFactory.projectsDataSourceLiveData.value
        projectDataSource?.retry()
    }


}
