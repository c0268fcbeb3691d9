/*
 * Contract for fetching one page of projects, with failures carried in the Result instead of
 * thrown.
 */
package app.repository2

import com.welsavo.models.pojo.ESProject
import com.welsavo.models.retrofit.params.ESProjectParams

interface ElasticSearchRepository {
    suspend fun getProjects(searchQuery: ESProjectParams): Result<List<ESProject>>
}
