/*
 * Wraps three network requests as LiveData of Resource, each through an anonymous
 * NetworkBoundResource3: infrastructures near a point, one project's details, and the latest
 * projects. Each request opts out of the database, keeps only responses whose isSuccessful is
 * true, and maps the response body to the value it exposes. All three share contextRef,
 * appExecutors and compositeDisposable. The first two also use countryCode and the token from the
 * AppBase singleton, while the latest-projects request takes its country from its caller and sends
 * no token.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import api2.InfrastructureApi
import api2.ProjectApi
import app.resources.AppBase
import app.resources.AppExecutors
import com.google.gson.Gson
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.ListingInfrastructure
import com.welsavo.models.pojo.Project
import com.welsavo.models.responses.ListObjectsResponse
import com.welsavo.models.responses.ListingInfrastructuresResponse
import com.welsavo.models.responses.ProjectDetailsResponse
import java.lang.ref.WeakReference
import util2.DebugLog
import io.reactivex.Observable

/**
 * compositeDisposable may be null only as long as none of the three methods is called, because
 * each one dereferences it with !! when building its resource.
 */
class ProjectRepository3(
    val countryCode: String,
    val contextRef: WeakReference<Context>,
    val compositeDisposable: io.reactivex.disposables.CompositeDisposable?,
    private val appExecutors: AppExecutors = AppExecutors(),
) {

    /**
     * Latitude, longitude and radius stay strings and go to the API exactly as given, along with
     * the page number.
     */
    public fun getInfrastructures(
        lat: String, lng: String, rad: String, page: Int
    ): LiveData<Resource<ArrayList<ListingInfrastructure>?>> {

        val source = object : NetworkBoundResource3<ArrayList<ListingInfrastructure>?, ListingInfrastructuresResponse>(appExecutors, compositeDisposable!!) {
            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            override fun shouldSaveCallResult(item: ListingInfrastructuresResponse?): Boolean {
                // A null response counts as unsuccessful.
                return item?.isSuccessful ?: false
            }

            override fun mapResponse(item: ListingInfrastructuresResponse?): ArrayList<ListingInfrastructure>? {
                // A response with no _data, or no infrastructures inside it, maps to null rather
                // than an empty list.
                if (item!!._data == null || item._data?.infrastructures == null) {
                    return null
                }
                return item._data?.infrastructures
            }

            override fun createCall(): Observable<ListingInfrastructuresResponse>? {
                return InfrastructureApi.getInfrastructures(
                    contextRef, AppBase.getInstance()?.token,
                    countryCode,
                    lat,
                    lng,
                    rad,
                    page
                )
            }

        }.getAsLiveData()
        // The caller observes this LiveData for the Resource states of the request.
        return source
    }

    /**
     * The numeric placeID is sent to the API as a string.
     */
    public fun getProject(placeID: Long): LiveData<Resource<Project?>> {
        return object : NetworkBoundResource3<Project?, ProjectDetailsResponse>(appExecutors, compositeDisposable!!) {
            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            override fun shouldSaveCallResult(item: ProjectDetailsResponse?): Boolean {
                return item?.isSuccessful ?: false
            }

            override fun mapResponse(item: ProjectDetailsResponse?): Project? {
                // Yields null when the response carries no _data.
                return item!!._data?.project
            }

            override fun createCall(): Observable<ProjectDetailsResponse>? {
                return ProjectApi.getProjectDetails(
                    contextRef, AppBase.getInstance()?.token, countryCode, placeID.toString()
                )
            }
        }.getAsLiveData()
    }

    /**
     * Uses the country argument rather than countryCode, and sends no token.
     */
    fun getLatestProjects(
        language: String?,
        _uid: String,
        country: String,
        limit: Int,
        placeID: String?
    ): LiveData<Resource<List<Project>?>> {
        return object : NetworkBoundResource3<List<Project>?, ListObjectsResponse>(
            appExecutors, compositeDisposable!!) {
            override fun shouldLoadFromDb(): Boolean {
                return false
            }

            override fun shouldSaveCallResult(item: ListObjectsResponse?): Boolean {
                return item?.isSuccessful ?: false
            }

            /**
             * Unlike the other two requests, this one also overrides this flag and the next one.
             */
            override fun shouldRefreshAfterFetch(): Boolean {
                return false
            }

            override fun shouldDispatchDbReload(): Boolean {
                return true
            }

            override fun mapResponse(item: ListObjectsResponse?): List<Project>? {
//                process projects
                DebugLog.logError(ProjectRepository3::class.java.simpleName, "process lastest projects response $item")

                // Always returns a list, which is empty when the response is null or has no list.
                val projects = ArrayList<Project>()
                if (item != null) {
                    try {
                        if (item._data != null && item._data?.list != null) {
                            for (listObject in item._data!!.list!!) {
                                try {
                                    // The check is a substring match, so any type containing
                                    // "project" passes. An entry with a null type throws, and the
                                    // inner catch skips just that entry.
                                    if (!listObject.type!!.contains("project")) {
                                        continue
                                    }
                                    // Each entry's obj is parsed into a Project with a new Gson
                                    // instance. A parse failure drops only that entry, and the
                                    // loop continues.
                                    val project: Project = Gson().fromJson(
                                        listObject.obj, Project::class.java
                                    )
                                    projects.add(project)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace(
                                    )
                                }
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        // Reached only by failures outside the per-entry try. The entries
                        // collected so far are still returned.
                        ex.printStackTrace()
                    }
                }
                return projects.toList()

            }

            /**
             * Always asks for a network fetch, whatever data is passed in.
             */
            override fun shouldFetch(data: List<Project>?): Boolean {
                return true
            }

            override fun createCall(): Observable<ListObjectsResponse>? {
                // language and placeID are nullable and are passed through as they are, next to
                // the country, user id and limit.
                return ProjectApi.getProjectsById(
                    contextRef,
                    language,
                    country,
                    _uid,
                    limit,
                    placeID
                )
            }

        }.getAsLiveData()
    }

}
