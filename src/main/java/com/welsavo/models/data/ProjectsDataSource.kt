/*
 * Pages through projects for one country for the Paging library, using one of three ProjectApi
 * calls: a filtered search when filters are given, a signed-URL fetch when useSignedApi is set,
 * and otherwise an api-path fetch that sends the pagination hash from earlier responses. Each
 * request runs on an IO thread, and its parsed projects reach the paging callback on the main
 * thread. Alongside status and pageHash, each response's pagination total is posted to totalItems.
 * A failed load is kept as an action for retry() to replay with the same parameters and callback.
 */
package com.welsavo.models.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api2.ProjectApi
import app.resources.AppBase
import com.google.gson.Gson
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.Project
import com.welsavo.models.pojo.ProjectsFilterSortParams
import com.welsavo.models.responses.ListObjectsResponse
import androidx.paging.PageKeyedDataSource
import io.reactivex.functions.Action
import util2.DebugLog
import java.lang.ref.WeakReference

/**
 * apiPath must be non-null whenever filters is null, because both non-search branches dereference
 * it with !!.
 */
class ProjectsDataSource(
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val weakReference: WeakReference<Context>,
    private val apiPath: String? = null,
    private val country: String,
    private val useSignedApi: Boolean,
    private val filters: ProjectsFilterSortParams? = null,
) : PageKeyedDataSource<Int, Project>() {
    /**
     * Written with postValue, so observers see LOADING, SUCCESS or ERROR on the main thread,
     * possibly only the latest of several quick posts.
     */
    var status: MutableLiveData<Status> = MutableLiveData()
    var pageHash: MutableLiveData<String> = MutableLiveData()
    /**
     * Set from the pagination total on each response that carries one, and set to 0 when the first
     * response has no list.
     */
    var totalItems: MutableLiveData<Int> = MutableLiveData()

    // More pages remain while the total exceeds the items covered up to the current page
    private fun checkHasNextPage(response: ListObjectsResponse): Boolean {
        var hasNext = false
        val data = response._data
        if (data != null) {
            data.pagination?.let {
                updatePageHash(it.hash)
                updateTotalNumber(it.total)
                val total = it.total
                // With page 1, pageSize 10 and total 25, currentTotal is 20 and a next page is
                // reported; at page 2 it is 30 and paging stops.
                val currentTotal = (it.page + 1) * it.pageSize
                hasNext = total > currentTotal
            }
        }
        return hasNext
    }

    private fun populateProjects(response: ListObjectsResponse, projects: MutableList<Project>) {
        response._data?.let { data ->
            data.list?.let {
                for (listObject in it) {
                    try {
                        // Keeps items whose type is null or exactly project; any other type is
                        // skipped, and a parse failure is caught for that item alone.
                        if (listObject.type == null || listObject.type == "project") {
                            val rawProject =
                                Gson().fromJson(listObject.obj, Project::class.java)
                            projects.add(rawProject)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun setRetry(action: Action?) {
        // fromAction defers the reload until retry() subscribes; null clears the stored action.
        retryCompletable = if (action == null) null else io.reactivex.Completable.fromAction(action)
    }

    /**
     * Null when nothing needs retrying; set by a failed load and cleared by the next successful
     * one.
     */
    private var retryCompletable: io.reactivex.Completable? = null

    private fun updatePageHash(hash: String?) {
        pageHash.postValue(hash)
    }

    private fun updateState(state: Status) {
        status.postValue(state)
    }

    private fun updateTotalNumber(totalNumber: Int) {
        totalItems.postValue(totalNumber)
    }

    fun retry() {
        // Does nothing when no failed load is stored; otherwise the stored load is started from an
        // IO thread.
        retryCompletable?.apply {
            compositeDisposable.add(
                subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe()
            )
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Project>) {
        updateState(Status.LOADING)
        DebugLog.logError("ProjectsDataSource", "loadAfter - filters = $filters")
        // Filters take precedence over useSignedApi, and only the api-path branch passes pageHash;
        // every branch except search needs apiPath.
        val apiCall =  if (filters != null) {
            ProjectApi.searchProjects(weakReference, AppBase.getCurrent()?.getToken(), country, filters, params.key)
        } else if (useSignedApi) {
            ProjectApi.getProjectsByUrl(
                weakReference,
                AppBase.getCurrent()?.getToken(),
                country,
                apiPath!!,
                params.key
            )
        } else {
            ProjectApi.getProjectsByApiPath(
                weakReference,
                AppBase.getCurrent()?.getToken(),
                country,
                apiPath!!,
                params.key,
                pageHash.value
            )
        }
        // If the chosen call yields null, nothing is subscribed: status stays LOADING and the
        // callback is never invoked.
        apiCall?.let {
            compositeDisposable.add(
                it.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            updateState(Status.SUCCESS)
                            val projects = emptyList<Project>().toMutableList()
                            var hasNext = false
                            response._data?.let {
                                if (it.list != null) {
                                    hasNext = checkHasNextPage(response)
                                    populateProjects(response, projects)
                                }
                            }

                            setRetry(null)
                            // The next key is params.key + 1, for example 3 after page 2; null
                            // stops further loadAfter calls.
                            callback.onResult(
                                projects.toList(),
                                if (hasNext) (params.key + 1) else null
                            )
                        },
                        {
                            // The retry is stored before ERROR is posted, so an observer that
                            // calls retry() when it sees ERROR finds the action in place.
                            setRetry(Action { loadAfter(params, callback) })
                            updateState(Status.ERROR)
                        }
                    )
            )
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Project>) {
        // Pages are only loaded forward
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Project>,
    ) {
        updateState(Status.LOADING)
        DebugLog.logError("ProjectsDataSource", "loadInitial - filters = $filters")
        val apiCall =  if (filters != null) {
            // The first page is requested without a token, while loadAfter passes the current
            // user's token; search starts at page 0.
            ProjectApi.searchProjects(weakReference, null, country, filters, 0)
        } else if (useSignedApi) {
            // No page number is passed here, while loadAfter passes params.key for later pages.
            ProjectApi.getProjectsByUrl(
                weakReference,
                null,
                country,
                apiPath!!
            )
        } else {
            // Page 0 is sent with a null hash, because no pagination hash exists before the first
            // response.
            ProjectApi.getProjectsByApiPath(
                weakReference,
                null,
                country,
                apiPath!!,
                0,
                null
            )
        }
        apiCall?.let {
            compositeDisposable.add(
                it.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            updateState(Status.SUCCESS)
                            val projects = emptyList<Project>().toMutableList()
                            var hasNext = false
                            val data = response._data
                            // Only a response with both _data and list updates the pagination
                            // state; otherwise the first page is empty and has no next key.
                            if (data != null && data.list != null) {
                                hasNext = checkHasNextPage(response)
                                populateProjects(response, projects)
                            } else {
                                updateTotalNumber(0) // In case first API request returns empty data, set totalItems to 0
                            }
                            setRetry(null)
                            // The previous key is null because pages only go forward; page 1
                            // follows when the first response reports more items.
                            callback.onResult(
                                projects.toList(),
                                null,
                                if (hasNext) 1 else null
                            )
                        },
                        {
                            setRetry(Action { loadInitial(params, callback) })
                            updateState(Status.ERROR)
                        }
                    )
            )
        }
    }
}
