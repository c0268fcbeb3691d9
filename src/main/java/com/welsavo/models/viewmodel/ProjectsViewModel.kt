/*
 * Serves paged Elasticsearch project results for a projects list and re-runs the search when
 * filters change. The query lives in a StateFlow, and flatMapLatest builds a fresh Pager and
 * ElasticSearchPagingSource for each new query, dropping the previous one. cachedIn keeps the
 * paged data in viewModelScope so collectors share it. applyFilters always rebuilds from the
 * constructor's query, so filter choices never stack across calls.
 */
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
import com.welsavo.models.pojo.ProjectsFilterSortParams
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
         * Needed because the view model takes a constructor argument; every create call returns a
         * new ProjectsViewModel cast to whatever class was asked for.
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

    /** The list's own search, which the filters screen's choices narrow (applyFilters). */
    private val baseQuery = searchQuery

    @OptIn(ExperimentalCoroutinesApi::class)
    private val esProjectsPagerFlow: Flow<PagingData<ESProject>> = searchQueryFlow.flatMapLatest { query ->
        Pager(
            PagingConfig(pageSize = 10, enablePlaceholders = false)
        ) {
            ElasticSearchPagingSource(query, repository)
        }.flow
    }.cachedIn(viewModelScope)

    val esProjectFlow: Flow<PagingData<ESProject>>
        get() = esProjectsPagerFlow

    /**
     * Narrows the list's own search with the filters screen's choices (ProjectsListActivity,
     * request 211): property types, bedrooms, a price range that overlaps the project's, and a
     * turnover date range; each replaces the previous choice. The sort (SORTBY_*, "price_min asc")
     * goes on the search's own fields.
     */
    fun applyFilters(params: ProjectsFilterSortParams) {
        // Starts from a copy of the base query's "all" clauses, so the results of earlier
        // applyFilters calls are discarded.
        val all = ArrayList<Map<String, Any>>(baseQuery.filters?.get("all") ?: emptyList())
        params.propertyTypes?.takeIf { it.isNotEmpty() }?.let { all.add(mapOf("property_type_id" to it)) }
        params.numBedrooms?.takeIf { it.isNotEmpty() }?.let { rooms -> all.add(mapOf("bedroom_type" to rooms.map { "$it" })) }
        // Overlap test: for example, minPrice "500000" bounds the project's price_maximum from
        // 500000.0, and maxPrice likewise bounds its price_minimum; text that isn't a number adds
        // no clause.
        params.minPrice?.toDoubleOrNull()?.let { all.add(mapOf("price_maximum" to mapOf("from" to it))) }
        params.maxPrice?.toDoubleOrNull()?.let { all.add(mapOf("price_minimum" to mapOf("to" to it))) }
        if (params.minTurnOverDate != null || params.maxTurnOverDate != null) {
            val range = HashMap<String, Any>()
            params.minTurnOverDate?.let { range["from"] = isoDate(it) }
            params.maxTurnOverDate?.let { range["to"] = isoDate(it) }
            all.add(mapOf("date_turnover" to range))
        }
        // Expects "field order": for example, "price_min asc" becomes [{"price_minimum": "asc"}],
        // and a field outside the three keys makes getValue throw.
        val sort = params.sort?.split(" ")?.let { (field, order) ->
            val fields = mapOf("price_min" to "price_minimum", "price_max" to "price_maximum", "created_at" to "publish_date")
            listOf(mapOf<String, Any>(fields.getValue(field) to order))
        }
        // Replaces only the "all" filter key. Assigning a query equal to the current one emits
        // nothing, since StateFlow skips equal values.
        searchQueryFlow.value = baseQuery.copy(filters = (baseQuery.filters ?: emptyMap()) + ("all" to all), sort = sort ?: baseQuery.sort)
    }

    /**
     * Formats an epoch-millisecond instant as its UTC calendar date; for example, 0 gives
     * "1970-01-01".
     */
    private fun isoDate(epochMs: Long): String =
        java.time.Instant.ofEpochMilli(epochMs).atZone(java.time.ZoneOffset.UTC).toLocalDate().toString()
}
