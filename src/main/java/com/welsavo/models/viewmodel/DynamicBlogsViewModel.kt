/*
 * Loads blog data for a country through BlogRepository. fetchRssItems caches one RSS LiveData for
 * the lifetime of the view model, while getBlogs builds a new LiveData on each call and stores it
 * in blogs. The repository shares the view model's CompositeDisposable, which onCleared clears.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.map

import io.reactivex.disposables.CompositeDisposable

import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.Blog
import com.welsavo.models.pojo.RSSBlog

import util2.DebugLog
import util2.SnackbarUtils

import java.lang.ref.WeakReference
import java.net.MalformedURLException

import app.resources.AppBase
import app.repository2.BlogRepository

class DynamicBlogsViewModel(private val application: AppBase,
                            country: String? = "SGP") : AndroidViewModel(application), LifecycleObserver {

    /**
     * A null country passed to the constructor becomes "SGP".
     */
    var country: String = country ?: "SGP"
    private var compositeDisposable : CompositeDisposable? = CompositeDisposable()
    private var repo = BlogRepository(compositeDisposable)
    private lateinit var rssItems: MutableLiveData<List<RSSBlog>>
    var blogs: LiveData<Resource<List<Blog>>>? = null
        private set
    /**
     * Passed to the repository as the page to load; it is read at each getBlogs call and is not
     * changed here.
     */
    var page: Int = 0

    override fun onCleared() {
        super.onCleared()
        compositeDisposable?.clear()
    }

    @Throws(MalformedURLException::class)
    private fun getRSSBlogs(blogUrl: String): MutableLiveData<List<RSSBlog>> {
        rssItems = repo.fetchRssBlogs(blogUrl)
        return rssItems
    }

    @Throws(MalformedURLException::class)
    fun fetchRssItems(blogUrl: String): LiveData<List<RSSBlog>>  {
        // Only the first call fetches. Later calls return the same LiveData even when blogUrl
        // differs.
        if(!::rssItems.isInitialized) {
            rssItems = MutableLiveData()
            rssItems = getRSSBlogs(blogUrl)
        }
        return rssItems
    }

    fun getBlogs(blogUrl: String,
                 useSignedApi: Boolean? = false): LiveData<Resource<List<Blog>>> {
        // Sets "listObject" to "false" on the URL before either request is made.
        val url = SnackbarUtils.setUrlParam(blogUrl, "listObject", "false")
        val sourceData = if(useSignedApi == true) {
            repo.getBlogsRefreshed(WeakReference(application.applicationContext),
                    url, application.token, country, page)
        } else {
            repo.getBlogs(WeakReference(application.applicationContext),
                    url, application.token, country, page)
        }
        // The mapping only logs the status and size and passes each Resource through unchanged;
        // the log lines run only while the result is observed.
        blogs = sourceData.map {
            DebugLog.logError(DynamicBlogsViewModel::class.java.simpleName,
                    "getBlogs - ${it.status} url $url")
            DebugLog.logError(DynamicBlogsViewModel::class.java.simpleName,
                    "getBlogs - dataSize${it.data?.size}")
            it
        }
        // Non-null here because blogs was assigned on the line above.
        return blogs!!
    }
}
