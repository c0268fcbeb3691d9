/*
 * Builds paging data sources that load Project pages keyed by Int from fixed API settings plus the
 * current filter and sort params, publishing each new source through LiveData.
 */
package com.welsavo.models.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.pojo.Project
import com.welsavo.models.pojo.ProjectsFilterSortParams
import java.lang.ref.WeakReference

class ProjectsDataSourceFactory(
        private val compositeDisposable: CompositeDisposable,
        private val weakReference: WeakReference<Context>,
        private val apiPath: String?,
        private var filterSortParams: ProjectsFilterSortParams?,
        private val country: String,
        private val useSignedApi: Boolean) : DataSource.Factory<Int, Project>() {

    val projectsDataSourceLiveData = MutableLiveData<ProjectsDataSource>()

    fun applySortFilter(params: ProjectsFilterSortParams) {
        // Only sources created after this call see the new params; a source that already exists
        // keeps its own.
        this.filterSortParams = params
    }

    override fun create(): DataSource<Int, Project> {
        val projectsDataSource = ProjectsDataSource(compositeDisposable, weakReference, apiPath, country, useSignedApi, filterSortParams)
        // postValue delivers on the main thread later, so observers may see this source after
        // create returns.
        projectsDataSourceLiveData.postValue(projectsDataSource)
        return projectsDataSource
    }
}
