/*
 * Wraps project listing, detail, category, search and file requests into Observables built through
 * the shared ApiClient. Each method creates a service and reads the API key and app version info
 * from the context behind the WeakReference. It forwards an authorization value derived from
 * userJWT along with its own arguments. Most calls use RxProjectApi on the ms URL with the api2
 * key, while getProjectsByUrl, searchProjects and getProjectByPath use the app URL with the api3
 * key. Any exception while building the service or the call makes the method return null rather
 * than throw.
 */
package api2

import android.content.Context
import app.api.RxProjectApi
import app.api.StorageApi
import app.network2.ApiClient
import io.reactivex.Observable
import com.welsavo.models.pojo.ProjectsFilterSortParams
import com.welsavo.models.responses.ListObjectsResponse
import com.welsavo.models.responses.ProjectCategoriesResponse
import com.welsavo.models.responses.ProjectDetailsResponse
import okhttp3.ResponseBody
import java.lang.ref.WeakReference
import util2.ApiConfig
import util2.DebugLog
import util2.SnackbarUtils

class ProjectApi {

    companion object {

        private val tag = ProjectApi::class.java.simpleName

        /**
         * Calls fetchSimilarProjects, passing _id, hash and page after the country code; a null
         * _id or hash is passed on unchanged.
         */
        fun getProjectsById(
            weakReference: WeakReference<Context>,
            userJWT: String?,
            _id: String?,
            countryCode: String,
            page: Int,
            hash: String?
        ): Observable<ListObjectsResponse>? {

            // A collected context makes weakReference.get()!! throw a NullPointerException, which
            // the catch turns into a null return; the same holds for every method here.
            return try {
                val apiProject = ApiClient.getInstance(weakReference.get())
                        .createService<RxProjectApi>(RxProjectApi::class.java, ApiConfig.getMsUrl())
                apiProject.fetchSimilarProjects(
                        SnackbarUtils.getAuthorization(userJWT),
                        ApiConfig.getApi2Key(weakReference.get()!!),
                        ApiConfig.getAppVersionInfo(weakReference.get()!!),
                        countryCode, _id, hash, page
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The signature puts the category before the country code and userJWT, while the service
         * call receives the country code, category, hash, then page.
         */
        fun getProjectsByCategory(
            weakReference: WeakReference<Context>,
            projectCategoryCode: String,
            countryCode: String,
            userJWT: String?,
            page: Int,
            hash: String?
        ): Observable<ListObjectsResponse>? {

            return try {
                val apiProject = ApiClient.getInstance(weakReference.get())
                        .createService<RxProjectApi>(RxProjectApi::class.java, ApiConfig.getMsUrl())
                apiProject.fetchProjectsByCode(
                        SnackbarUtils.getAuthorization(userJWT),
                        ApiConfig.getApi2Key(weakReference.get()!!),
                        ApiConfig.getAppVersionInfo(weakReference.get()!!),
                        countryCode, projectCategoryCode, hash, page
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Sends apiPath as the listing path to fetchListingsByUrl, with the same hash and page
         * arguments as the category lookup.
         */
        fun getProjectsByApiPath(
            weakReference: WeakReference<Context>,
            userJWT: String?,
            countryCode: String,
            apiPath: String,
            page: Int,
            hash: String?
        ): Observable<ListObjectsResponse>? {

            return try {
                val apiProject = ApiClient.getInstance(weakReference.get())
                        .createService<RxProjectApi>(RxProjectApi::class.java, ApiConfig.getMsUrl())
                // Logs the requested path at error level under this class's tag before the call is
                // built.
                DebugLog.logError(tag, "url $apiPath")
                apiProject.fetchListingsByUrl(
                        SnackbarUtils.getAuthorization(userJWT),
                        ApiConfig.getApi2Key(weakReference.get()!!),
                        ApiConfig.getAppVersionInfo(weakReference.get()!!),
                        countryCode, apiPath, hash, page
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Page defaults to 0 and no hash is sent; unlike the other listing calls, it goes to
         * fetchListingsPage on the app URL.
         */
        fun getProjectsByUrl(
                weakReference: WeakReference<Context>,
                userJWT: String?,
                countryCode: String,
                url: String,
                page: Int = 0
        ): Observable<ListObjectsResponse>? {

            return try {
                val baseUrl = ApiConfig.getAppUrl()
                val apiProject = ApiClient.getInstance(weakReference.get())
                        .createService(RxProjectApi::class.java, baseUrl)
                DebugLog.logError(tag, "url $url")
                apiProject.fetchListingsPage(
                        SnackbarUtils.getAuthorization(userJWT),
                        ApiConfig.getApi3Key(weakReference.get()!!),
                        ApiConfig.getAppVersionInfo(weakReference.get()!!),
                        countryCode, url, page
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Takes only a country code besides the authorization values, with no page or hash
         * argument.
         */
        fun getProjectCategories(
            weakReference: WeakReference<Context>,
            countryCode: String,
            userJWT: String?
        ): Observable<ProjectCategoriesResponse>? {

            return try {
                val apiProject = ApiClient.getInstance(weakReference.get())
                    .createService<RxProjectApi>(RxProjectApi::class.java, ApiConfig.getMsUrl())
                apiProject.fetchProjectCategories(
                    SnackbarUtils.getAuthorization(userJWT),
                    ApiConfig.getApi2Key(weakReference.get()!!),
                    ApiConfig.getAppVersionInfo(weakReference.get()!!),
                    countryCode
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Calls fetchFeaturedProjects. Its parameters put userJWT last, whereas
         * getProjectsByHashAlt puts it second. Both hash and userJWT are String?, so swapping them
         * by position still compiles.
         */
        fun getProjectsByHash(
            weakReference: WeakReference<Context>,
            countryCode: String,
            page: Int,
            hash: String?,
            userJWT: String?
        ): Observable<ListObjectsResponse>? {

            return try {
                val apiProject = ApiClient.getInstance(weakReference.get())
                    .createService<RxProjectApi>(RxProjectApi::class.java, ApiConfig.getMsUrl())
                // Page follows hash in the service call, even though the signature lists page
                // first.
                apiProject.fetchFeaturedProjects(
                    SnackbarUtils.getAuthorization(userJWT),
                    ApiConfig.getApi2Key(weakReference.get()!!),
                    ApiConfig.getAppVersionInfo(weakReference.get()!!),
                    countryCode, hash, page
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Takes the same arguments as getProjectsByHash in a different order, but calls
         * fetchNewProjects.
         */
        fun getProjectsByHashAlt(
            weakReference: WeakReference<Context>,
            userJWT: String?,
            countryCode: String,
            page: Int,
            hash: String?
        ): Observable<ListObjectsResponse>? {

            return try {
                val apiProject = ApiClient.getInstance(weakReference.get())
                    .createService<RxProjectApi>(RxProjectApi::class.java, ApiConfig.getMsUrl())
                apiProject.fetchNewProjects(
                    SnackbarUtils.getAuthorization(userJWT),
                    ApiConfig.getApi2Key(weakReference.get()!!),
                    ApiConfig.getAppVersionInfo(weakReference.get()!!),
                    countryCode, hash, page
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Fetches one project by projectId through fetchProjectInfo, with no paging.
         */
        fun getProjectDetails(
            weakReference: WeakReference<Context>,
            userJWT: String?,
            countryCode: String,
            projectId: String
        ): Observable<ProjectDetailsResponse>? {

            return try {
                val apiProject = ApiClient.getInstance(weakReference.get())
                    .createService<RxProjectApi>(RxProjectApi::class.java, ApiConfig.getMsUrl())
                apiProject.fetchProjectInfo(
                    SnackbarUtils.getAuthorization(userJWT),
                    ApiConfig.getApi2Key(weakReference.get()!!),
                    ApiConfig.getAppVersionInfo(weakReference.get()!!),
                    countryCode, projectId
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Spreads the optional filter object into separate query arguments, converting its
         * collections with toList before sending. With params null, every filter argument becomes
         * null, leaving only the country code, page and the final true flag.
         */
        fun searchProjects(
            weakReference: WeakReference<Context>,
            userJWT: String?,
            countryCode: String,
            params: ProjectsFilterSortParams?,
            page: Int
        ): Observable<ListObjectsResponse>? {

            return try {
                // Builds its service on the app URL, unlike the listing calls above that use the
                // ms URL.
                val apiProject = ApiClient.getInstance(weakReference.get())
                        .createService<RxProjectApi>(RxProjectApi::class.java, ApiConfig.getAppUrl())
                // countryCode is passed twice, in the fourth and sixth positions of the service
                // call.
                apiProject.searchProjects(
                        SnackbarUtils.getAuthorization(userJWT),
                        ApiConfig.getApi3Key(weakReference.get()!!),
                        ApiConfig.getAppVersionInfo(weakReference.get()!!),
                        countryCode, page, countryCode,
                        params?.query,
                        params?.categories?.toList(),
                        params?.developers?.toList(),
                        params?.propertyTypes?.toList(),
                        params?.minPrice,
                        params?.maxPrice,
                        params?.minTurnOverDate,
                        params?.maxTurnOverDate,
                        params?.numBedrooms?.toList(),
                        params?.sort,
                        true)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Uses StorageApi rather than RxProjectApi and returns a raw ResponseBody, on the app URL
         * with the api3 key.
         */
        fun getProjectByPath(
                weakReference: WeakReference<Context>,
                userJWT: String?,
                countryCode: String,
                urlPath: String
        ): Observable<ResponseBody>? {

            return try {
                val baseUrl = ApiConfig.getAppUrl()
                val apiStorage = ApiClient.getInstance(weakReference.get())
                        .createService(StorageApi::class.java, baseUrl)
                DebugLog.logError(tag, "url $urlPath")
                // urlPath goes to downloadFile after the country code, the same position url takes
                // in getProjectsByUrl.
                apiStorage.downloadFile(
                        SnackbarUtils.getAuthorization(userJWT),
                        ApiConfig.getApi3Key(weakReference.get()!!),
                        ApiConfig.getAppVersionInfo(weakReference.get()!!),
                        countryCode, urlPath
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
