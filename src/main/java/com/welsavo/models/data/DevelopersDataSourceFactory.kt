/*
 * Builds a new DevelopersDataSource on each create() call from the same disposable, context
 * reference, path and country. It publishes that instance so observers can reach the current
 * source's status, page hash and total LiveData.
 */
package com.welsavo.models.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.welsavo.models.pojo.ProjectDeveloper
import util2.DebugLog
import java.lang.ref.WeakReference

class DevelopersDataSourceFactory (private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
                                   private val weakReference: WeakReference<Context>,
                                   private val apiPath: String,
                                   private val country: String) : DataSource.Factory<Int, ProjectDeveloper>() {

    val developersDataSourceLiveData: MutableLiveData<DevelopersDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, ProjectDeveloper> {
        DebugLog.logError("DevelopersDataSourceFactory", "creating data source")

        val latestProjectsDataSource = DevelopersDataSource(compositeDisposable, weakReference, apiPath, country)
        // postValue makes the new source visible to observers asynchronously, after create() has
        // returned.
        developersDataSourceLiveData.postValue(latestProjectsDataSource)
        return latestProjectsDataSource
    }

}
