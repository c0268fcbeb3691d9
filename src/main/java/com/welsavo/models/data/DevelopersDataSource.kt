/*
 * Pages developer listings for the Android Paging library by fetching raw JSON pages from
 * ProjectApi, where the page number is appended to apiPath as "_page_N". loadInitial fetches page
 * 0 and loadAfter fetches params.key. Each offers the following key only when the pagination block
 * reports more items. loadBefore does nothing, so the list only grows forward. Requests run on the
 * io scheduler, deliver on the main thread, and are added to the caller's CompositeDisposable;
 * progress, the pagination hash and the total item count are published through LiveData with
 * postValue.
 */
package com.welsavo.models.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import api2.ProjectApi
import app.resources.AppBase
import com.google.gson.Gson
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.Pagination
import com.welsavo.models.pojo.ProjectDeveloper
import org.json.JSONArray
import org.json.JSONObject
import util2.DebugLog
import java.lang.ref.WeakReference

class DevelopersDataSource(
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val weakReference: WeakReference<Context>,
    private val apiPath: String,
    private val country: String
) : PageKeyedDataSource<Int, ProjectDeveloper>() {

    private var retryCompletable: io.reactivex.Completable? = null
    /**
     * Moves to LOADING when a request starts, SUCCESS as soon as a response arrives (before it is
     * parsed), and ERROR when the request fails.
     */
    var status: MutableLiveData<Status> = MutableLiveData()
    var pageHash: MutableLiveData<String> = MutableLiveData()
    var totalItems: MutableLiveData<Int> = MutableLiveData()

    /**
     * Treats page as zero-based: with total 45 and pageSize 20, page 1 gives (1+1)*20 = 40 < 45,
     * so there is a next page, while page 2 gives 60, so there is none. As a side effect it posts
     * the hash and total. A null pagination returns false and posts nothing.
     */
    private fun checkHasNextPage(response: Pagination?): Boolean {
        var hasNextPage = false
        response?.let {
            updatePageHash(it.hash)
            if (it.total > (it.page + 1) * it.pageSize) {
                hasNextPage = true
            }
            updateTotalNumber(it.total)
        }
        return hasNextPage
    }

    /**
     * Each array element is turned back into a JSON string and parsed by Gson into a
     * ProjectDeveloper, then appended in array order. getJSONObject throws if an element is not an
     * object.
     */
    private fun populateDevelopers(developListings: JSONArray, developers: MutableList<ProjectDeveloper>) {
        for (i in 0 until developListings.length()) {
            val developerItemJSONObject = developListings.getJSONObject(i)
            val developer = Gson().fromJson(developerItemJSONObject.toString(), ProjectDeveloper::class.java)
            developers.add(developer)
        }
    }

    private fun updatePageHash(hash: String?) {
        pageHash.postValue(hash)
    }

    private fun updateState(state: Status) {
        this.status.postValue(state)
    }

    private fun updateTotalNumber(totalNumber: Int) {
        totalItems.postValue(totalNumber)
    }


    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ProjectDeveloper>) {
        updateState(Status.LOADING)

        // The request path is apiPath + "_page_" + params.key. If getProjectByPath returns null,
        // nothing is subscribed, the callback is never called and status stays LOADING.
        ProjectApi.getProjectByPath(weakReference, AppBase.getInstance()?.token, country, "$apiPath" + "_page_" + params.key)?.let {
            compositeDisposable.add(it.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    updateState(Status.SUCCESS)
                    val developers = emptyList<ProjectDeveloper>().toMutableList()

                    // Get developer object
                    val jsonResp = JSONObject(it.string())
                    // A response without "_data" yields no developers and a null next key, which
                    // ends paging.
                    val data = if (jsonResp.has("_data")) jsonResp.getJSONObject("_data") else null
                    // Get developer data
                    val developersArray = data?.optJSONArray("developers")

                    // With data null this parses the text "null", and Gson returns null for it.
                    // With data present but "pagination" absent, the result is null as well.
                    val pagination = Gson().fromJson(data?.optJSONObject("pagination").toString(), Pagination::class.java)

                    // Populate developers to list
                    var hasNextPage = false
                    // Developers and a next key are produced only when both "_data" and its
                    // "developers" array exist. Otherwise an empty page with no next key is
                    // delivered.
                    data?.let {
                        developersArray?.let {
                            hasNextPage = checkHasNextPage(pagination)
                            populateDevelopers(it, developers)
                        }
                    }

                    // Passing null as the next key tells the Paging library that no page follows
                    // this one.
                    callback.onResult(developers.toList(), if (hasNextPage) params.key + 1 else null)
                }, {
                    // The callback is not invoked here, so the Paging library receives no result
                    // for this page and only status reports the failure.
                    updateState(Status.ERROR)
                })
            )
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ProjectDeveloper>) {
        // Ignored, since we only ever append to our initial load
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ProjectDeveloper>) {
        updateState(Status.LOADING)

        DebugLog.logError("LatestProjectsDataSource", "start loading initial")


        // Always requests page 0, whatever the requested load size in params.
        ProjectApi.getProjectByPath(weakReference, AppBase.getInstance()?.token, country, "$apiPath" + "_page_0")?.let {
            compositeDisposable.add(it.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    updateState(Status.SUCCESS)
                    val developers = emptyList<ProjectDeveloper>().toMutableList()
                    var hasNextPage = false
                    // With a null body, an empty list and no next key are delivered.
                    if (it != null) {
                        // Get developer object
                        val jsonResp = JSONObject(it.string())
                        DebugLog.logError("DevelopersDataSource", "jsonResp -- $jsonResp")

                        val data = if (jsonResp.has("_data")) jsonResp.getJSONObject("_data") else null

                        DebugLog.logError("DevelopersDataSource", "data -- $data")

                        // Get developer data
                        val developersArray = data?.optJSONArray("developers")

                        DebugLog.logError("DevelopersDataSource", "developersArray -- $developersArray")
                        val pagination = Gson().fromJson(data?.optJSONObject("pagination").toString(), Pagination::class.java)

                        // Populate developers to list
                        data?.let {
                            developersArray?.let {
                                hasNextPage = checkHasNextPage(pagination)
                                populateDevelopers(it, developers)
                            }
                        }
                    }
                    // The previous key is null because loadBefore is a no-op. The next key is 1
                    // because the initial load was page 0.
                    callback.onResult(developers.toList(), null, if (hasNextPage) 1 else null)

                    DebugLog.logError("DevelopersDataSource", "LoadInitial data received size ${developers.size}")
                }, { throwable ->
                    DebugLog.logError("DevelopersDataSource", "LoadInitial Got error eh: ${throwable.message}")

                    updateState(Status.ERROR)
                })
            )
        }
    }

}
