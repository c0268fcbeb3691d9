/*
 * Builds blog list requests through the shared ApiClient. Both methods create a BlogsApi service
 * and attach an authorization value from userJWT, an API key and app version info read from the
 * context. They then pass the country code, url and page through. getBlogs targets the ms URL with
 * the api2 key, while getBlogsBackup targets the app URL with the api3 key and calls
 * getBlogsWithAuth.
 */
package api2

import android.content.Context
import app.api.BlogsApi
import app.network2.ApiClient
import io.reactivex.Observable
import com.welsavo.models.responses.BlogsResponse
import java.lang.ref.WeakReference
import util2.ApiConfig
import util2.DebugLog
import util2.SnackbarUtils

class BlogApi {

    companion object {

        private val tag = BlogApi::class.java.simpleName

        fun getBlogs(
            weakReference: WeakReference<Context>,
            userJWT: String?,
            countryCode: String,
            url: String,
            page: Int?
        ): Observable<BlogsResponse>? {

            // Any exception returns null instead of an Observable, so callers must check for null.
            // That includes the NullPointerException from !! once the context has been collected.
            return try {
                val apiBlog = ApiClient.getInstance(weakReference.get())
                        .createService<BlogsApi>(BlogsApi::class.java, ApiConfig.getMsUrl())
                DebugLog.logError(tag, "url $url")
                apiBlog.getBlogs(
                        SnackbarUtils.getAuthorization(userJWT),
                        ApiConfig.getApi2Key(weakReference.get()!!),
                        ApiConfig.getAppVersionInfo(weakReference.get()!!),
                        countryCode, url, page
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Takes the same arguments as getBlogs, so either can be called with identical values.
         */
        fun getBlogsBackup(
            weakReference: WeakReference<Context>,
            userJWT: String?,
            countryCode: String,
            url: String,
            page: Int?
        ): Observable<BlogsResponse>? {

            return try {
                val api = ApiClient.getInstance(weakReference.get())
                        .createService<BlogsApi>(BlogsApi::class.java, ApiConfig.getAppUrl())
                DebugLog.logError(tag, "url $url")
                api.getBlogsWithAuth(
                        SnackbarUtils.getAuthorization(userJWT),
                        ApiConfig.getApi3Key(weakReference.get()!!),
                        ApiConfig.getAppVersionInfo(weakReference.get()!!),
                        countryCode, url, page
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
