/*
 * Loads the latest projects for one country page by page for the Paging library, fetching each
 * page with ProjectApi.getProjectsByHashAlt on an IO thread and handing the results to the paging
 * callbacks on the main thread. loadInitial asks for page 0 with no hash. Each response's
 * pagination block posts a hash into pageHash, and loadAfter sends that hash with every later page
 * request. Progress is published through status, and a failed load is kept as an action that
 * retry() replays with the same parameters and callback.
 */
package com.welsavo.models.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api2.ProjectApi
import app.resources.AppBase
import com.google.gson.Gson
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.Project
import com.welsavo.models.responses.ListObjectsResponse
import androidx.paging.PageKeyedDataSource
import io.reactivex.functions.Action
import java.lang.ref.WeakReference

class LatestProjectsDataSource(
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val weakReference: WeakReference<Context>,
    private val country: String,
) : PageKeyedDataSource<Int, Project>() {
    /**
     * Written with postValue, so observers receive each state on the main thread, and a fast
     * LOADING then SUCCESS may reach them only as the last value.
     */
    var status: MutableLiveData<Status> = MutableLiveData()
    /**
     * loadAfter reads its current value, so a later page is requested with whatever hash the main
     * thread has applied by then.
     */
    var pageHash: MutableLiveData<String> = MutableLiveData()
    /**
     * Null while no failed load is waiting; set by an error handler and cleared after a successful
     * loadAfter.
     */
    private var retryCompletable: io.reactivex.Completable? = null

    // More pages remain while the total exceeds the items covered up to the current page
    private fun checkHasNextPage(response: ListObjectsResponse): Boolean {
        // Stays false when _data or pagination is missing, which ends paging; the hash is only
        // updated when pagination is present.
        var hasNext = false
        val data = response._data
        if (data != null) {
            data.pagination?.let {
                updatePageHash(it.hash)
                val total = it.total
                // With page 0, pageSize 20 and total 45, currentTotal is 20 and another page
                // follows; at page 2 it is 60, so 45 > 60 fails and paging stops.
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
                        // type!! throws on a null type, and the catch turns that into a skipped
                        // item; any type that contains the substring project is parsed, not only
                        // an exact match.
                        if (listObject.type!!.contains("project")) {
                            val rawProject = Gson().fromJson(listObject.obj, Project::class.java)
                            projects.add(rawProject)
                        }
                    } catch (e: Exception) {
                        // A malformed item is logged and skipped, so the rest of the page still
                        // loads.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun setRetry(action: Action?) {
        // fromAction defers the reload until retry() subscribes; passing null clears the stored
        // action.
        retryCompletable = if (action == null) null else io.reactivex.Completable.fromAction(action)
    }

    private fun updatePageHash(hash: String?) {
        pageHash.postValue(hash)
    }

    private fun updateState(state: Status) {
        status.postValue(state)
    }

    fun retry() {
        // Does nothing when no failed load is stored; the stored load is started from an IO
        // thread, and its own request then schedules itself as usual.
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
        compositeDisposable.add(
            ProjectApi.getProjectsByHashAlt(weakReference, AppBase.getCurrent()?.getToken(), country, params.key, pageHash.value)!!
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        updateState(Status.SUCCESS)
                        // Clears any retry left by an earlier failure of this page now that it has
                        // succeeded.
                        setRetry(null)
                        val projects = emptyList<Project>().toMutableList()
                        var hasNext = false
                        // When _data or list is missing, the page is delivered empty with no next
                        // key, which ends paging.
                        response._data?.let {
                            if (it.list != null) {
                                hasNext = checkHasNextPage(response)
                                populateProjects(response, projects)
                            }
                        }

                        // The next key is params.key + 1, for example 2 after page 1; null tells
                        // the Paging library that no pages follow.
                        callback.onResult(
                            projects.toList(),
                            if (hasNext) (params.key + 1) else null
                        )
                    },
                    {
                        updateState(Status.ERROR)
                        // The callback is not called on failure, so the page stays pending until
                        // retry() reruns loadAfter with the same key and callback.
                        setRetry(Action { loadAfter(params, callback) })
                    }
                )
        )
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Project>) {
        // Pages are only loaded forward
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Project>,
    ) {
        updateState(Status.LOADING)
        compositeDisposable.add(
            ProjectApi.getProjectsByHashAlt(weakReference, AppBase.getCurrent()?.getToken(), country, 0, null)!!
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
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
                        // The previous key is null because pages only go forward; page 1 comes
                        // next when the first response reports more items.
                        callback.onResult(projects.toList(), null, if (hasNext) 1 else null)
                    },
                    {
                        updateState(Status.ERROR)
                        setRetry(Action { loadInitial(params, callback) })
                    }
                )
        )
    }
}
