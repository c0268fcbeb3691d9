/*
 * Declares the Retrofit endpoints for project search, project details, category lists and paged
 * project listings, each returning an RxJava Observable of a parsed response. Every method takes
 * the same four leading headers, so callers must supply the API key, user agent and country on
 * each call, while the Authorization value may be null. Paged methods take an Int page query. Two
 * methods take their address through @Url instead of a fixed path. Static @Headers lines are added
 * on top of the per-call headers, except in fetchListingsByUrl, which declares none.
 */
package app.api

import com.welsavo.models.responses.ListObjectsResponse
import com.welsavo.models.responses.ProjectCategoriesResponse
import com.welsavo.models.responses.ProjectDetailsResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface RxProjectApi {

    /**
     * The country goes out twice, as the Accept-Country header and as the countryCode query.
     * Retrofit expands each list filter into one repeated key per element, so categories of a and
     * b gives categories=a&categories=b; null elements are skipped and a null list adds nothing.
     * Only this method and fetchListingsPage also send the newAPIAuth header.
     */
    @GET("search/v1/projects")
    @Headers("Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true")
    fun searchProjects(
            @Header("Authorization") credentials: String?,
            @Header("X-Api-Key") apiKey: String,
            @Header("User-Agent") userAgent: String,
            @Header("Accept-Country") countryCode: String,
            @Query("page") page: Int,
            @Query("countryCode") countryCodeQ: String,
            @Query("query") query: String?,
            @Query("categories") categories: List<String?>?,
            @Query("developers") developers: List<String?>?,
            @Query("propertyType") propertyTypes: List<Int?>?,
            @Query("minAmount") minAmt: String?,
            @Query("maxAmount") maxAmt: String?,
            @Query("turnOverDateMinimum") turnoverMinDate: Long?,
            @Query("turnOverDateMaximum") turnoverMaxDate: Long?,
            @Query("bedrooms") bedrooms: List<Int?>?,
            @Query("sort") sort: String?,
            @Query("listObject") listObject: Boolean
    ): Observable<ListObjectsResponse>

    /**
     * Looks up one project by its _uid query; a null uid drops the parameter entirely.
     */
    @GET("project/info")
    @Headers("Accept: application/json", "Cache-Control: max-age=640000")
    fun fetchProjectInfo(
            @Header("Authorization") credentials: String?,
            @Header("X-Api-Key") apiKey: String,
            @Header("User-Agent") userAgent: String,
            @Header("Accept-Country") countryCode: String,
            @Query("_uid") uid: String?
    ): Observable<ProjectDetailsResponse>

    /**
     * Takes no query parameters, so the country reaches the server only through Accept-Country.
     */
    @GET("projects/lists")
    @Headers("Accept: application/json", "Cache-Control: max-age=640000")
    fun fetchProjectCategories(
            @Header("Authorization") credentials: String?,
            @Header("X-Api-Key") apiKey: String,
            @Header("User-Agent") userAgent: String,
            @Header("Accept-Country") countryCode: String
    ): Observable<ProjectCategoriesResponse>

    /**
     * The code query is required, while a null hash is left out of the request.
     */
    @GET("projects/list")
    @Headers("Accept: application/json", "Cache-Control: max-age=640000")
    fun fetchProjectsByCode(
            @Header("Authorization") credentials: String?,
            @Header("X-Api-Key") apiKey: String,
            @Header("User-Agent") userAgent: String,
            @Header("Accept-Country") countryCode: String,
            @Query("code") code: String,
            @Query("hash") hash: String?,
            @Query("page") page: Int
    ): Observable<ListObjectsResponse>

    @GET("")
    @Headers("Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true")
    fun fetchListingsPage(
            @Header("Authorization") credentials: String?,
            @Header("X-Api-Key") apiKey: String,
            @Header("User-Agent") userAgent: String,
            @Header("Accept-Country") countryCode: String,
            @Url url: String,
            @Query("page") page: Int
    ): Observable<ListObjectsResponse>

    @GET("projects/featured")
    @Headers("Accept: application/json", "Cache-Control: max-age=640000")
    fun fetchFeaturedProjects(
            @Header("Authorization") credentials: String?,
            @Header("X-Api-Key") apiKey: String,
            @Header("User-Agent") userAgent: String,
            @Header("Accept-Country") countryCode: String,
            @Query("hash") hash: String?,
            @Query("page") page: Int
    ): Observable<ListObjectsResponse>

    /**
     * Same parameters as fetchFeaturedProjects; only the path differs.
     */
    @GET("projects/new")
    @Headers("Accept: application/json", "Cache-Control: max-age=640000")
    fun fetchNewProjects(
            @Header("Authorization") credentials: String?,
            @Header("X-Api-Key") apiKey: String,
            @Header("User-Agent") userAgent: String,
            @Header("Accept-Country") countryCode: String,
            @Query("hash") hash: String?,
            @Query("page") page: Int
    ): Observable<ListObjectsResponse>

    /**
     * Adds the _uid of the project to compare against, alongside the optional hash and the page.
     */
    @GET("projects/similar")
    @Headers("Accept: application/json", "Cache-Control: max-age=640000")
    fun fetchSimilarProjects(
            @Header("Authorization") credentials: String?,
            @Header("X-Api-Key") apiKey: String,
            @Header("User-Agent") userAgent: String,
            @Header("Accept-Country") countryCode: String,
            @Query("_uid") _uid: String?,
            @Query("hash") hash: String?,
            @Query("page") page: Int
    ): Observable<ListObjectsResponse>

    @GET("")
    fun fetchListingsByUrl(
            @Header("Authorization") credentials: String?,
            @Header("X-Api-Key") apiKey: String,
            @Header("User-Agent") userAgent: String,
            @Header("Accept-Country") countryCode: String,
            @Url url: String,
            @Query("hash") hash: String?,
            @Query("page") page: Int
    ): Observable<ListObjectsResponse>
}
