/*
 * Builds the project screens' LiveData. Each method wraps one ProjectApi call in an anonymous
 * Fetcher that maps the reply to a model list. The fetch's subscriptions are registered in the
 * shared CompositeDisposable, so the owner must pass a non-null one. Category replies and
 * project-list replies come as typed responses. Developer and sub-category replies come as raw
 * bodies, and the private listOf reads those.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import api2.ProjectApi
import app.resources.AppExecutors
import com.google.gson.Gson
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.Project
import com.welsavo.models.pojo.ProjectCategory
import com.welsavo.models.pojo.ProjectDeveloper
import com.welsavo.models.pojo.ProjectSubCategory
import com.welsavo.models.responses.ListObjectsResponse
import com.welsavo.models.responses.ProjectCategoriesResponse
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The new-launch projects' repository that the view models build over their disposables: project
 * categories and their projects (NewLaunchViewModel), and a feed section's developers and areas
 * (DynamicProjectDevelopersViewModel, DynamicProjectsSubCategoriesViewModel), each fetched once
 * from the network as BookingRepository's fetchers do. A section's url answers
 * {"_data": {"developers": [...]}} or {"_data": {"subCategories": [...]}}, as DevelopersDataSource
 * reads its pages.
 */
class ProjectRepository(val compositeDisposable: CompositeDisposable?,
                        val executors: AppExecutors = AppExecutors()) {

    fun getCategories(context: WeakReference<Context>, userJWT: String?, country: String):
            LiveData<Resource<List<ProjectCategory>>> {
        // compositeDisposable!! throws if this repository was built with null, so every fetch
        // method needs a non-null disposable.
        return object : Fetcher<List<ProjectCategory>, ProjectCategoriesResponse>(executors, compositeDisposable!!) {
            /**
             * The !! assumes ProjectApi always returns an Observable; a null one would throw here.
             */
            override fun createCall(): Observable<ProjectCategoriesResponse> =
                ProjectApi.getProjectCategories(context, country, userJWT)!!

            override fun mapResponse(item: ProjectCategoriesResponse?): List<ProjectCategory>? =
                item?._data?.projectsList?.toList()
        }.getAsLiveData()
    }

    fun getProjects(context: WeakReference<Context>, userJWT: String?, country: String,
                    category: String, page: Int, hash: String?): LiveData<Resource<List<Project>>> {
        return object : Fetcher<List<Project>, ListObjectsResponse>(executors, compositeDisposable!!) {
            override fun createCall(): Observable<ListObjectsResponse> =
                ProjectApi.getProjectsByCategory(context, category, country, userJWT, page, hash)!!

            override fun mapResponse(item: ListObjectsResponse?): List<Project>? =
                item?._data?.list?.mapNotNull { it.obj }?.map { Gson().fromJson(it, Project::class.java) }
        }.getAsLiveData()
    }

    fun getDevelopers(context: WeakReference<Context>, url: String, userJWT: String?, country: String):
            LiveData<Resource<List<ProjectDeveloper>>> {
        return object : Fetcher<List<ProjectDeveloper>, ResponseBody>(executors, compositeDisposable!!) {
            override fun createCall(): Observable<ResponseBody> =
                ProjectApi.getProjectByPath(context, userJWT, country, url)!!

            /**
             * The raw body is read by listOf under the "developers" key.
             */
            override fun mapResponse(item: ResponseBody?): List<ProjectDeveloper>? =
                listOf(item, "developers", ProjectDeveloper::class.java)
        }.getAsLiveData()
    }

    fun getSubCategories(context: WeakReference<Context>, url: String, userJWT: String?, country: String):
            LiveData<Resource<List<ProjectSubCategory>>> {
        return object : Fetcher<List<ProjectSubCategory>, ResponseBody>(executors, compositeDisposable!!) {
            override fun createCall(): Observable<ResponseBody> =
                ProjectApi.getProjectByPath(context, userJWT, country, url)!!

            /**
             * Uses the same body format as getDevelopers but reads the "subCategories" array.
             */
            override fun mapResponse(item: ResponseBody?): List<ProjectSubCategory>? =
                listOf(item, "subCategories", ProjectSubCategory::class.java)
        }.getAsLiveData()
    }

    /** The objects of _data.<key> in a reply body, each read by Gson; null without that array. */
    private fun <T> listOf(body: ResponseBody?, key: String, type: Class<T>): List<T>? {
        // body.string() consumes the body, so it can be read only once. A body that is not a JSON
        // object makes JSONObject throw, while a missing _data or key returns null.
        val array = JSONObject(body?.string() ?: return null).optJSONObject("_data")?.optJSONArray(key)
            ?: return null
        // For example, {"_data":{"developers":[{…},{…}]}} with the key "developers" yields a list
        // of two ProjectDeveloper objects, in the array's order.
        return (0 until array.length()).map { Gson().fromJson(array.getJSONObject(it).toString(), type) }
    }

    /** One network fetch, kept nowhere: the reply is mapped and handed on. */
    private abstract class Fetcher<R, Q>(executors: AppExecutors, disposables: CompositeDisposable) :
        NetworkBoundResource3<R, Q>(executors, disposables) {

        /**
         * Every reply is accepted; no reply is filtered out.
         */
        override fun shouldSaveCallResult(item: Q?): Boolean = true

        /**
         * There is no local copy to read, so each request goes to the network.
         */
        override fun shouldLoadFromDb(): Boolean = false
    }
}
