/*
 * Fetches a page of blogs from a URL supplied by the caller. The two variants differ only in that
 * the second also sends the newAPIAuth: true header. Both return an Observable, so no request is
 * made until something subscribes.
 */
package app.api

import com.welsavo.models.responses.BlogsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.Observable

interface BlogsApi {
    @GET("")
    @Headers(
        "Accept: application/json",
        "Cache-Control: max-age=640000"
    )
    fun getBlogs(
        @Header("Authorization") auth: String,
        @Header("X-Api-Key") authKey: String,
        @Header("User-Agent") userAgent: String,
        @Header("Accept-Country") acceptCountry: String,
        @Url url: String,
        @Query("page") page: Int?
    ): Observable<BlogsResponse>

    @GET("")
    @Headers(
        "Accept: application/json",
        "Cache-Control: max-age=640000",
        "newAPIAuth: true"
    )
    fun getBlogsWithAuth(
        @Header("Authorization") auth: String,
        @Header("X-Api-Key") authKey: String,
        @Header("User-Agent") userAgent: String,
        @Header("Accept-Country") acceptCountry: String,
        @Url url: String,
        @Query("page") page: Int?
    ): Observable<BlogsResponse>
}
