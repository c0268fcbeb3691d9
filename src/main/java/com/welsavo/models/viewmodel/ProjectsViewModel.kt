package com.welsavo.models.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.repository2.ElasticSearchPagingSource
import app.repository2.ElasticSearchRepository
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.retrofit.params.ESProjectParams
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProjectsViewModel(
    searchQuery: ESProjectParams
) : ViewModel(), KoinComponent {

    companion object {
        /**
         * The constructor needs a query, so the default ViewModel factory cannot build this class.
         */
        fun provideFactory(
            searchQuery: ESProjectParams
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ProjectsViewModel(searchQuery) as T
        }
    }

    private val repository: ElasticSearchRepository by inject()

    private val searchQueryFlow = MutableStateFlow(searchQuery)

    /**
     * A new query cancels the previous pager and starts from the first page. cachedIn keeps loaded
     * pages for collectors that return within viewModelScope.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val esProjectsPagerFlow: Flow<PagingData<ESProject>> = searchQueryFlow.flatMapLatest { query ->
        Pager(
            PagingConfig(pageSize = 10, enablePlaceholders = false)
        ) {
            // Paging needs a fresh PagingSource each time the pager invalidates, so never reuse
            // one instance here.
            ElasticSearchPagingSource(query, repository)
        }.flow
    }.cachedIn(viewModelScope)

    val esProjectFlow: Flow<PagingData<ESProject>>
        get() = esProjectsPagerFlow
}
