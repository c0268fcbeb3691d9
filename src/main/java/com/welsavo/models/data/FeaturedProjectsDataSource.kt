/*
 * Pages featured projects from ProjectApi.getProjectsByHash, which returns typed
 * ListObjectsResponse objects. The first load fetches page 0, and later loads fetch params.key.
 * Only list entries whose type contains "project" are decoded into Project with Gson. A failed
 * load stores a Completable that re-runs the same load with its original params and callback, and
 * retry() subscribes to it. Status and pageHash report progress, and all subscriptions go to the
 * shared CompositeDisposable.
 */
package com.welsavo.models.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import api2.ProjectApi
import app.resources.AppBase
import com.google.gson.Gson
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.Project
import com.welsavo.models.responses.ListObjectsResponse
import java.lang.ref.WeakReference

class FeaturedProjectsDataSource(
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val weakReference: WeakReference<Context>,
    private val country: String
) : PageKeyedDataSource<Int, Project>() {

    private var retryCompletable: io.reactivex.Completable? = null
    var status: MutableLiveData<Status> = MutableLiveData()
    var pageHash: MutableLiveData<String> = MutableLiveData()

    /**
     * Uses the same zero-based rule as the developers source: with total 45, page 0 and pageSize
     * 20, 20 < 45 gives a next page. Unlike that source, it posts only the hash, not a total.
     */
    private fun checkHasNextPage(response: ListObjectsResponse): Boolean {
        var hasNextPage = false
        response._data?.pagination?.let {
            updatePageHash(it.hash)
            if (it.total > (it.page + 1) * it.pageSize) {
                hasNextPage = true
            }
        }
        return hasNextPage
    }

    /**
     * A null type makes the !! throw. That exception, like a Gson parse failure, is caught per
     * entry, so only that entry is skipped and the rest of the list is still added.
     */
    private fun populateProjects(response: ListObjectsResponse, projects: MutableList<Project>) {
        response._data?.list?.let {
            for (projectListing in it) {
                try {
                    if (projectListing.type!!.contains("project")) {
                        val projectData = Gson().fromJson(projectListing.obj, Project::class.java)
                        projects.add(projectData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun setRetry(action: io.reactivex.functions.Action?) {
        // Passing null clears any stored retry. Otherwise the action is wrapped so it runs only
        // when retry() subscribes.
        this.retryCompletable = if (action == null) null else io.reactivex.Completable.fromAction(action)
    }

    private fun updatePageHash(hash: String?) {
        pageHash.postValue(hash)
    }

    private fun updateState(state: Status) {
        this.status.postValue(state)
    }


    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Project>) {
        updateState(Status.LOADING)
        // The page number passed here is params.key.
        compositeDisposable.add(ProjectApi.getProjectsByHash(weakReference, country, params.key, null, AppBase.getInstance()?.token)!!.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response ->
                updateState(Status.SUCCESS)
                val projects = emptyList<Project>().toMutableList()
                // Populate projects to list
                var hasNextPage = false
                // Pagination is consulted only when the response carries a list. Otherwise an
                // empty page with a null next key ends paging.
                response._data?.let { data ->
                    data.list?.let {
                        hasNextPage = checkHasNextPage(response)
                        populateProjects(response, projects)
                    }
                }

                // The next key is params.key + 1 only when more items remain.
                callback.onResult(projects.toList(), if (hasNextPage) params.key + 1 else null)

            }, { throwable ->
                setRetry(io.reactivex.functions.Action { loadAfter(params, callback) })
                // The stored retry holds this page's params and callback, so retry() delivers into
                // the same Paging callback that failed.
                updateState(Status.ERROR)
            }))
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Project>) {
        // Ignored, since we only ever append to our initial load
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Project>) {
        updateState(Status.LOADING)

        compositeDisposable.add(ProjectApi.getProjectsByHash(weakReference, country, 0, null, AppBase.getInstance()?.token)!!.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response ->
                updateState(Status.SUCCESS)
                val projects = emptyList<Project>().toMutableList()
                // Populate projects to list
                var hasNextPage = false
                response._data?.let { data ->
                    data.list?.let {
                        hasNextPage = checkHasNextPage(response)
                        populateProjects(response, projects)
                    }
                }

                // The previous key is null since loadBefore is a no-op, and the next key is 1
                // after page 0.
                callback.onResult(projects.toList(), null, if (hasNextPage) 1 else null)
            }, { throwable ->
                setRetry(io.reactivex.functions.Action { loadInitial(params, callback) })
                updateState(Status.ERROR)
            }))
    }

    /**
     * Retries any failed requests.
     */
    fun retry() {
        // Because of subscribeOn(io), the stored action, which re-enters loadInitial or loadAfter,
        // starts on an io thread. That load then subscribes with its own schedulers, and its
        // status updates use postValue, which may be called from any thread.
        if (retryCompletable != null) {
            compositeDisposable.add(retryCompletable!!
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe())
        }
    }

}
