/*
 * Loads projects from ElasticSearchRepository once, when the view model is constructed, and
 * exposes them as read-only LiveData. The repository is injected through Koin. A null query, a
 * successful search and a failed search all end in a list being posted; failure posts an empty
 * list and logs the error, so observers cannot tell it from an empty result.
 */
package com.welsavo.models.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.ElasticSearchRepository
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.retrofit.params.ESProjectParams
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DynamicProjectsViewModel(private val searchQuery: ESProjectParams?) : ViewModel(), KoinComponent {

    /**
     * Resolved lazily by Koin on first access, which happens inside the launched coroutine.
     */
    private val repository: ElasticSearchRepository by inject()
    private val _projectsLiveData = MutableLiveData<List<ESProject>>()

    /**
     * Starting the fetch in init means observers of projectsLiveData get data without calling any
     * method.
     */
    init {
        fetchProjects()
    }

    private fun fetchProjects() {
        viewModelScope.launch {
            if (searchQuery == null) {
                // Setting value directly is allowed here because viewModelScope runs on the main
                // dispatcher.
                _projectsLiveData.value = emptyList()
                return@launch
            }
            repository.getProjects(searchQuery)
                .onSuccess { projects ->
                    _projectsLiveData.value = projects
                }
                .onFailure {
                    // Handle error here
                    _projectsLiveData.value = emptyList()
                    Log.e(Tag, "Fetch Projects Failed", it)
                }
        }
    }

    val projectsLiveData: LiveData<List<ESProject>>
        get() = _projectsLiveData

    companion object {
        private val Tag = DynamicProjectsViewModel::class.java.simpleName
    }
}
