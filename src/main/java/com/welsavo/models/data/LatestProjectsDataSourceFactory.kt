/*
 * Builds a new LatestProjectsDataSource from one shared CompositeDisposable, context reference and
 * country each time the Paging library asks for a source. It posts the source to
 * projectsDataSourceLiveData so callers can observe its status and pageHash and call retry on the
 * current one.
 */
package com.welsavo.models.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.welsavo.models.pojo.Project
import androidx.paging.DataSource
import java.lang.ref.WeakReference

class LatestProjectsDataSourceFactory(
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val weakReference: WeakReference<Context>,
    private val country: String
) : DataSource.Factory<Int, Project>() {

    val projectsDataSourceLiveData: MutableLiveData<LatestProjectsDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, Project> {
        val dataSource = LatestProjectsDataSource(compositeDisposable, weakReference, country)
        projectsDataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
