/*
 * Posts a search to the prd-project engine path and emits one ESProjectResponse through an RxJava
 * Single. Content-Type is fixed to JSON, and Authorization comes from the caller.
 */
package app.api

import com.welsavo.models.responses.elasticsearch.ESProjectResponse
import com.welsavo.models.retrofit.params.ESProjectParams
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import io.reactivex.Single

interface ProjectSearchApi {

    @Headers("Content-Type: application/json")
    @POST("api/as/v1/engines/prd-project/search")
    fun searchProjects(
        @Header("Authorization") authKey: String,
        @Body body: ESProjectParams?
    ): Single<ESProjectResponse>

}
