/*
 * Loads project subcategories from a caller-given URL through ProjectRepository, with the
 * application context wrapped in a WeakReference, the application token and a country code that
 * becomes "SGP" when null. The URL-taking overload stores its result, and the no-argument overload
 * returns it, or null if no fetch has happened yet. onCleared disposes the CompositeDisposable
 * shared with the repository.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.ProjectSubCategory
import app.repository2.ProjectRepository
import app.resources.AppBase as MApplication
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

class DynamicProjectsSubCategoriesViewModel(private val application: MApplication, country: String? = "SGP") : AndroidViewModel(application), LifecycleObserver {
    private var subcategories: LiveData<Resource<List<ProjectSubCategory>>>? = null
    private var country: String? = country
    private  var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var newLauncRepository = ProjectRepository(compositeDisposable)

    fun getProjectSubCategories(url: String): LiveData<Resource<List<ProjectSubCategory>>> {
        subcategories = newLauncRepository.getSubCategories(
            WeakReference(application.applicationContext),
            url, application.token, country ?: "SGP").map {
            // Returns each value as is, so this map adds no transformation.
            it
        }
        return subcategories!!
    }

    public fun getCountry(): String? = country

    /**
     * Changing the country does not refetch; call getProjectSubCategories(url) again to load data
     * for it.
     */
    public fun setCountry(country: String) {
        this.country = country
    }

    public fun getProjectSubCategories() : LiveData<Resource<List<ProjectSubCategory>>>? = subcategories

    override fun onCleared() {
        super.onCleared()
        compositeDisposable?.dispose()
    }
}
