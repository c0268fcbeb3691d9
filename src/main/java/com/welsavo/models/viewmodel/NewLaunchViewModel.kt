/*
 * Loads project categories for a country and keeps one project LiveData per category code, so
 * category lists can be looked up later. Categories are requested when the view model is built;
 * retrieveAllProjectCategoryList then requests the first page of projects for every category with
 * a code. It does this only when the category LiveData already holds a successful value. The
 * ProjectRepository shares a CompositeDisposable that is disposed in onCleared.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.Project
import com.welsavo.models.pojo.ProjectCategory
import app.resources.AppBase
import app.repository2.ProjectRepository
import java.lang.ref.WeakReference

class NewLaunchViewModel(private val application: AppBase, var country: String = "SGP") :
    AndroidViewModel(application), LifecycleObserver {


    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var newLaunchRepository: ProjectRepository = ProjectRepository(compositeDisposable)
    /**
     * Initialized by calling retrieveProjectCategories, which needs newLaunchRepository, so that
     * declaration must stay above this one.
     */
    private var projectCategories: LiveData<Resource<List<ProjectCategory>>> =
        retrieveProjectCategories()

    /**
     * Keyed by category code; requesting the same code again replaces the stored LiveData.
     */
    var allProjectCategoryList: HashMap<String, LiveData<Resource<List<Project>>>> =
        HashMap()
        private set

    fun getProjectCategories(): LiveData<Resource<List<ProjectCategory>>> {
        return projectCategories
    }

    override fun onCleared() {
        super.onCleared()
        // dispose() makes the container unusable, so this model cannot start new repository work
        // after it is cleared.
        compositeDisposable?.dispose()
    }

    /**
     * Reads only the current value without observing. It returns false while categories are
     * loading, have failed or have no data, and categories with a null code are skipped.
     */
    fun retrieveAllProjectCategoryList(): Boolean {
        if (projectCategories.value != null
            && projectCategories.value!!.status.isSuccessful
            && projectCategories.value!!.data != null
        ) {
            for (i in 0 until projectCategories.value!!.data!!.size) {
                if (projectCategories.value!!.data!![i].code != null)
                    retrieveProjectCategoryList(projectCategories.value!!.data!![i].code!!)
            }
            return true
        }
        return false
    }

    fun retrieveProjectCategories(): LiveData<Resource<List<ProjectCategory>>> {
        projectCategories = newLaunchRepository.getCategories(
            WeakReference(application.applicationContext), application.token, country
        )
        return projectCategories
    }

    /**
     * Always requests with 0 and null, and the result is stored before it is returned so that
     * getProjectCategoryList can find it.
     */
    fun retrieveProjectCategoryList(category: String): LiveData<Resource<List<Project>>> {
        val projectCategoriesList = newLaunchRepository.getProjects(
            WeakReference(application.applicationContext),
            application.token, country, category, 0, null
        )
        allProjectCategoryList[category] = projectCategoriesList
        return projectCategoriesList
    }

    fun getProjectCategoryList(category: String): LiveData<Resource<List<Project>>>? {
        return allProjectCategoryList[category]
    }
}
