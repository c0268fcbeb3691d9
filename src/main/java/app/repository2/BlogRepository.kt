/*
 * Fetches blog content in two ways. An RSS feed is downloaded over HTTPS on an AsyncTask and
 * parsed into RSSBlog items, which arrive later through a MutableLiveData. Paged blog lists come
 * from BlogApi, wrapped by NetworkBoundResource3 subclasses as LiveData<Resource>. The two list
 * fetchers differ only in which BlogApi call they make, and neither reads from a database.
 */
package app.repository2

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api2.BlogApi
import app.resources.AppExecutors
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.Blog
import com.welsavo.models.pojo.RSSBlog
import com.welsavo.models.responses.BlogsResponse
import io.reactivex.Observable
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class BlogRepository(val disposables: CompositeDisposable?,
                     val executors: AppExecutors = AppExecutors()) {
    /**
     * Each instance handles one request. When the fetch fails, the response is not 200, or parsing
     * yields nothing, the result LiveData is never set, so observers get no update rather than an
     * empty list.
     */
    class RssFetchTask(val result: MutableLiveData<List<RSSBlog>>) : AsyncTask<URL, Void, List<RSSBlog>?>() {
        /**
         * Kept as a field so the finally block can close it whichever step failed.
         */
        var inputStream: InputStream? = null
        override fun doInBackground(vararg params: URL): List<RSSBlog>? {

            var rssBlogs: List<RSSBlog>? = null
            var urlConnection: HttpsURLConnection? = null
            try {
                // Only the first URL given to execute is used.
                val url: URL? = params[0]
                // A non-HTTPS URL or a null URL makes this cast throw; the outer catch handles it
                // and the method returns null.
                urlConnection = url?.openConnection() as HttpsURLConnection
                urlConnection.readTimeout = 30000 /* milliseconds */
                urlConnection.connectTimeout = 30000 /* milliseconds */
                urlConnection.requestMethod = "GET"
                urlConnection.connect()
                // Any other status, including other 2xx codes, leaves rssBlogs null.
                if (urlConnection.responseCode == 200) {
                    inputStream = urlConnection.inputStream
                    try {
                        val rssBlogParser = RssBlogParser()
                        // An IOException from parsing is caught here; any other exception reaches
                        // the outer catch.
                        rssBlogs = rssBlogParser.parse(inputStream!!)
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // The stream is closed before disconnect, and a failed close is only printed.
                try {
                    inputStream?.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
                urlConnection?.disconnect()
            }
            // Null whenever any step above failed.
            return rssBlogs
        }

        /**
         * Runs on the main thread, so assigning value directly, not posting it, is allowed here.
         */
        override fun onPostExecute(rssBlogs: List<RSSBlog>?) {
            super.onPostExecute(rssBlogs)
            // Null or empty results are dropped, so the LiveData keeps its previous value.
            if (rssBlogs == null || rssBlogs.isEmpty()) return
            result.value = rssBlogs
        }
    }

    /**
     * A MalformedURLException from the URL constructor is thrown before any task starts.
     * Exceptions while starting the task are printed, and the returned LiveData is then never
     * filled.
     */
    @Throws(MalformedURLException::class)
    fun fetchRssBlogs(source_url: String): MutableLiveData<List<RSSBlog>> {
        val url = URL(source_url)
        val result = MutableLiveData<List<RSSBlog>>()
        try {
            RssFetchTask(result).execute(url)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    /**
     * disposables!! throws if the repository was built with null disposables. A null page is
     * passed through to the API unchanged.
     */
    fun getBlogs(context: WeakReference<Context?>, url: String, userJWT:String?, country: String,
                 page: Int?) : LiveData<Resource<List<Blog>>> {
        return BlogsFetcher(context, userJWT, country,url,page,executors,
            disposables!!).getAsLiveData()
    }

    /**
     * Same inputs as getBlogs, but the fetcher calls BlogApi.getBlogsBackup instead.
     */
    fun getBlogsRefreshed(context: WeakReference<Context?>, url: String, userJWT:String?, country: String,
                 page: Int?) : LiveData<Resource<List<Blog>>> {
        return BlogsRefreshFetcher(context,userJWT,country,url,page,executors,
            disposables!!).getAsLiveData()
    }

    private class BlogsFetcher(private val context: WeakReference<Context?>,
                                   private val userJWT: String?,
                               private val country: String,
                                   private val url: String,
                                   private val page: Int?,
                                   appExecutors: AppExecutors,
                                   compositeDisposable: CompositeDisposable
    ) : NetworkBoundResource3<List<Blog>, BlogsResponse>(
        appExecutors, compositeDisposable) {

        /**
         * A null at any level gives null. For example, a response whose _data is null maps to
         * null, not to an empty list.
         */
        override fun mapResponse(item: BlogsResponse?): List<Blog>? {
            return item?._data?.blogs?.let { it.toList() }
        }

        override fun createCall(): Observable<BlogsResponse>? {
            // Unchecked cast from WeakReference<Context?>; the referent can still be null or
            // cleared.
            @Suppress("UNCHECKED_CAST")
            return BlogApi.getBlogs(context as WeakReference<Context>, userJWT, country, url,page)
        }

        /**
         * A null response counts as unsuccessful and is not saved.
         */
        override fun shouldSaveCallResult(item: BlogsResponse?): Boolean {
            return item?.isSuccessful() ?: false
        }

        /**
         * Always false, so results come only from the network.
         */
        override fun shouldLoadFromDb(): Boolean {
            return false
        }

    }

    private class BlogsRefreshFetcher(private val context: WeakReference<Context?>,
                                      private val userJWT: String?,
                               private val country: String,
                                   private val url: String,
                                   private val page: Int?,
                                   appExecutors: AppExecutors,
                                   compositeDisposable: CompositeDisposable
    ) : NetworkBoundResource3<List<Blog>, BlogsResponse>(
        appExecutors, compositeDisposable) {

        /**
         * Same mapping as BlogsFetcher.
         */
        override fun mapResponse(item: BlogsResponse?): List<Blog>? {
            return item?._data?.blogs?.let { it.toList() }
        }

        /**
         * Differs from BlogsFetcher only in calling getBlogsBackup.
         */
        override fun createCall(): Observable<BlogsResponse>? {
            @Suppress("UNCHECKED_CAST")
            return BlogApi.getBlogsBackup(context as WeakReference<Context>, userJWT, country, url,page)
        }

        override fun shouldSaveCallResult(item: BlogsResponse?): Boolean {
            return item?.isSuccessful() ?: false
        }

        override fun shouldLoadFromDb(): Boolean {
            return false
        }

    }
}
