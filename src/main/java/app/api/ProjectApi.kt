/*
 * Reads a project and its facilities, unit types, developers, site map, highlights and gallery,
 * each by a GET under project/v1/project/{projectId}. Every method sends only the X-Api-Key
 * header. Each one suspends and returns a BaseResponse, so a non-2xx reply is thrown as an
 * HttpException instead of being returned.
 */
package app.api

import com.welsavo.models.dto.BaseResponse
import com.welsavo.models.dto.DevelopersWrapperDto
import com.welsavo.models.dto.FacilitiesWrapperDto
import com.welsavo.models.dto.GalleryWrapperDto
import com.welsavo.models.dto.HighlightsWrapperDto
import com.welsavo.models.dto.ProjectWrapperDto
import com.welsavo.models.dto.SiteMapsWrapperDto
import com.welsavo.models.dto.UnitWrapperDto
import java.math.BigDecimal
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ProjectApi {

    /**
     * projectId is URL-encoded into the path, so a slash in it becomes %2F and does not start a
     * new segment.
     */
    @GET("project/v1/project/{projectId}")
    suspend fun getProject(
        @Header("X-Api-Key") apiKey: String,
        @Path("projectId") projectId: String
    ): BaseResponse<ProjectWrapperDto>

    @GET("project/v1/project/{projectId}/facility")
    suspend fun getProjectFacilities(
        @Header("X-Api-Key") apiKey: String,
        @Path("projectId") projectId: String
    ): BaseResponse<FacilitiesWrapperDto>

    /**
     * Null filters are left out of the query. With bedrooms = 3, minimumPrice = 500000 and
     * maximumPrice null, the request ends in unitType?bedrooms=3&minimumPrice=500000.
     */
    @GET("project/v1/project/{projectId}/unitType")
    suspend fun getProjectUnitTypes(
        @Header("X-Api-Key") apiKey: String,
        @Path("projectId") projectId: String,
        @Query("bedrooms") bedrooms: Int?,
        @Query("minimumPrice") minimumPrice: BigDecimal?,
        @Query("maximumPrice") maximumPrice: BigDecimal?
    ): BaseResponse<UnitWrapperDto>

    @GET("project/v1/project/{projectId}/developer")
    suspend fun getProjectDevelopers(
        @Header("X-Api-Key") apiKey: String,
        @Path("projectId") projectId: String
    ): BaseResponse<DevelopersWrapperDto>

    @GET("project/v1/project/{projectId}/sitemap")
    suspend fun getProjectSiteMap(
        @Header("X-Api-Key") apiKey: String,
        @Path("projectId") projectId: String
    ): BaseResponse<SiteMapsWrapperDto>

    @GET("project/v1/project/{projectId}/highlight")
    suspend fun getProjectHighlights(
        @Header("X-Api-Key") apiKey: String,
        @Path("projectId") projectId: String
    ): BaseResponse<HighlightsWrapperDto>

    @GET("project/v1/project/{projectId}/gallery")
    suspend fun getProjectGallery(
        @Header("X-Api-Key") apiKey: String,
        @Path("projectId") projectId: String
    ): BaseResponse<GalleryWrapperDto>
}
