/*
 * Fetches a list of project developers from a caller-given URL through ProjectRepository, passing
 * the application context in a WeakReference, the application token and the country, which falls
 * back to "SGP" when null. getProjectDevelopersFromConfig replaces the stored LiveData, so
 * getProjectDevelopers returns null until it has been called once. The CompositeDisposable given
 * to the repository is disposed in onCleared.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.ProjectDeveloper
import app.repository2.ProjectRepository
import app.resources.AppBase as MApplication
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

class DynamicProjectDevelopersViewModel(private val application: MApplication, country: String? = "SGP") : AndroidViewModel(application), LifecycleObserver {
    private var projectDevelopers: LiveData<Resource<List<ProjectDeveloper>>>? = null
    private var country: String? = country
    private  var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var newLauncRepository = ProjectRepository(compositeDisposable)

    fun getProjectDevelopersFromConfig(url: String): LiveData<Resource<List<ProjectDeveloper>>> {
        projectDevelopers = newLauncRepository.getDevelopers(
            WeakReference(application.applicationContext),
            url, application.token, country ?: "SGP").map {
            // Identity mapping: each Resource is passed through unchanged, so the returned
            // LiveData mirrors the repository's.
            it
        }
        return projectDevelopers!!
    }

    public fun getProjectDevelopers() : LiveData<Resource<List<ProjectDeveloper>>>? = projectDevelopers

    public fun getCountry(): String? = country

    /**
     * Only later fetches use the new country; a LiveData already returned keeps the country it was
     * requested with.
     */
    public fun setCountry(country: String) {
        this.country = country
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable?.dispose()
    }
}
