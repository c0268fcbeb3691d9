/*
 * Implements ElasticSearchRepository by awaiting the Rx search call on the IO dispatcher and
 * mapping each raw result to a domain ESProject.
 */
package app.repository2

import api2.ProjectSearchApi
import com.welsavo.models.pojo.ESProject
import com.welsavo.models.retrofit.params.ESProjectParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import util2.AppPreferences

class ElasticSearchRepositoryImpl(
    private val apiHandler: ProjectSearchApi,
    private val sharedPreferences: AppPreferences,
) : ElasticSearchRepository {
    override suspend fun getProjects(searchQuery: ESProjectParams): Result<List<ESProject>> = withContext(Dispatchers.IO) {
        runCatching {
            // runCatching turns an exception from the request or await into a failure Result. A
            // null results list becomes empty, which the paging source treats as the last page.
            apiHandler.searchProjects(searchQuery).await().results
        }.mapCatching { results ->
            results?.map { it.toDomainEsProject() } ?: emptyList()
        }
    }
}
