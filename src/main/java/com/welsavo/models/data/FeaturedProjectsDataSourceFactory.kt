/*
 * Creates a new FeaturedProjectsDataSource on each create() call with the same disposable, context
 * reference and country. It posts each instance to projectsDataSourceLiveData so observers can
 * reach the current source to watch its status or call retry().
 */
package com.welsavo.models.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.welsavo.models.pojo.Project
import java.lang.ref.WeakReference

class FeaturedProjectsDataSourceFactory(private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
                                        private val weakReference: WeakReference<Context>,
                                        private val country: String) : DataSource.Factory<Int, Project>() {

    val projectsDataSourceLiveData: MutableLiveData<FeaturedProjectsDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, Project> {
        val featuredProjectsDataSource = FeaturedProjectsDataSource(compositeDisposable, weakReference, country)
        projectsDataSourceLiveData.postValue(featuredProjectsDataSource)
        return featuredProjectsDataSource
    }

}
