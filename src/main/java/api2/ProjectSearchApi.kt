/*
 * Queries project search with ESProjectParams and returns a Single. The service is built once per
 * instance from the given context and the base URL. Each request sends a fixed bearer string
 * instead of a user token.
 */
package api2

import android.content.Context
import com.welsavo.models.responses.elasticsearch.ESProjectResponse
import com.welsavo.models.retrofit.params.ESProjectParams
import app.network2.ApiClient
import io.reactivex.Single
import util2.ApiConfig

class ProjectSearchApi (context: Context) {

    private val builder = ApiClient.getInstance(context)
    private val searchApi = builder.createService(app.api.ProjectSearchApi::class.java, ApiConfig.getBaseUrl())

    fun searchProjects(searchParams: ESProjectParams): Single<ESProjectResponse> {
        return searchApi.searchProjects("Bearer YOUR_SEARCH_API_KEY", searchParams)
    }
}
