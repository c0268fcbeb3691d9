/*
 * Runs project searches through an injected ElasticSearchRepository and publishes the latest
 * successful results as a StateFlow of ESProject lists, which starts as an empty list. A caller
 * may first set an ESProjectParams template with setSearchTemplate. Each searchProjects call then
 * copies that template with the new query and runs it in viewModelScope.
 */
package com.welsavo.models.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.retrofit.params.ESProjectParams
import app.repository2.ElasticSearchRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchProjectViewModel : ViewModel(), KoinComponent {

    companion object {
        private val TAG = SearchProjectViewModel::class.java.name
    }

    /**
     * Holds the most recent search coroutine so that the next searchProjects call can cancel it
     * before starting its own.
     */
    private var job: Job? = null

    private val elasticSearchRepository: ElasticSearchRepository by inject()
    private val projectsStateFlow: MutableStateFlow<List<ESProject>> = MutableStateFlow(emptyList())
    private var searchParams = ESProjectParams()

    fun getProjectsState(): StateFlow<List<ESProject>> = projectsStateFlow

    fun searchProjects(query: String) {
        job?.cancel()
        job = viewModelScope.launch {
            // Only query is replaced; other fields come from the template. On failure the flow keeps
            // the last results.
            elasticSearchRepository.getProjects(searchParams.copy(query = query))
                .onSuccess { projects ->
                    projectsStateFlow.update { projects }
                }
                .onFailure { error ->
                    Log.e(TAG, "Search Projects Error", error)
                }
        }
    }

    /**
     * Only searches launched after this call use the new template; a search already running is not
     * restarted.
     */
    fun setSearchTemplate(searchParams: ESProjectParams) {
        this.searchParams = searchParams
    }

}
