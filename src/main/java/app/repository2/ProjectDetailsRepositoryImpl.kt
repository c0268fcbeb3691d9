/*
 * Fetches a project's details from remote services and maps each response to domain models. Each
 * suspend method makes one service call with the API key and wraps it in runCatching, so results
 * come back as a Result. A response whose data is null becomes a thrown ResponseError carrying the
 * status code and message, which runCatching turns into a failure. observeInfrastructures is
 * different: it returns a paged Flow whose pages are loaded by InfraPagingSource rather than by
 * getInfrastructures. The infrastructure and enquiry calls also send a country read from
 * sharedPreferences, and the infrastructure call sends an authorization header built from the
 * session's auth token.
 */
package app.repository2

import android.content.Context

import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.Location
import com.welsavo.models.dto.ResponseError
import com.welsavo.models.retrofit.params.BookingFormSubmissionDetails
import com.welsavo.models.retrofit.params.BookingFormSubmissionParams
import com.welsavo.models.viewmodel.projectdetails.getCountry

import app.api.BookingFormApi
import app.api.InfrastructuresApi
import app.api.ProjectApi

import util2.ApiConfig
import util2.AppPreferences
import util2.SnackbarUtils.getAuthorization
import util2.UserSession

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import java.math.BigDecimal

/**
 * Holds no mutable state of its own. Every call reads the session and preferences at call time, so
 * a change of user or country applies to the next request.
 */
class ProjectDetailsRepositoryImpl(
    private val context: Context,
    private val apiKey: String,
    private val userSessionStore: UserSession,
    private val sharedPreferences: AppPreferences,
    private val projectDetailsService: ProjectApi,
    private val infrastructureService: InfrastructuresApi,
    private val formService: BookingFormApi,
) : ProjectDetailsRepository {
    /**
     * Succeeds with the gallery nested inside the response data. It fails on a null data field or
     * on any exception thrown by the service call.
     */
    override suspend fun getProjectGalleries(projectId: String) =
        runCatching {
            projectDetailsService.getProjectGallery(apiKey, projectId).let { response ->
                if (response.data == null) {
                    // The same null-data check is repeated in every method, and failures are
                    // reported only through this exception.
                    throw ResponseError(response.statusCode, response.message)
                }
                response.data.gallery.toDomainGallery()
            }
        }

    /**
     * Suspends only to build the Pager. The pages themselves load later, when the Flow is
     * collected.
     */
    override suspend fun observeInfrastructures(
        location: Location,
        type: Infrastructure.Type?,
        radius: Int?,
    ): Flow<PagingData<Infrastructure>> {
        // Loads pages of 20 items with no placeholders. The factory builds a new InfraPagingSource
        // whenever the pager needs a fresh source, such as on refresh, and each one gets the same
        // location, type and radius.
        return Pager(
            config =
                PagingConfig(
                    pageSize = 20,
                    enablePlaceholders = false,
                ),
            pagingSourceFactory = {
                InfraPagingSource(
                    apiKey,
                    location,
                    userSessionStore,
                    sharedPreferences,
                    infrastructureService,
                    type,
                    radius,
                )
            },
        ).flow
    }

    override suspend fun getProjectHighlights(projectId: String) =
        runCatching {
            projectDetailsService.getProjectHighlights(apiKey, projectId).let { response ->
                if (response.data == null) {
                    throw ResponseError(response.statusCode, response.message)
                }
                response.data.toDomainHighlights()
            }
        }

    /**
     * Fetches one page of infrastructures directly. A null page or radius is passed through
     * unchanged to the service.
     */
    override suspend fun getInfrastructures(
        location: Location,
        type: Infrastructure.Type?,
        radius: Int?,
        page: Int?,
    ) = runCatching {
        // The type id comes from the enum's position, so the first constant is sent as 1 and the
        // third as 3, and reordering the enum changes the ids sent. A null type sends null.
        infrastructureService.getInfrastructures(
            country = getCountry(sharedPreferences),
            Authorization = getAuthorization(userSessionStore.authToken),
            xApiKey = apiKey,
            latitude = location.latitude,
            longitude = location.longitude,
            // infrastructure type ids are 1-based
            typeOfInfra = type?.let { it.ordinal + 1 },
            radius = radius,
            page = page,
        ).let { response ->
            if (response.data == null) {
                throw ResponseError(response.statusCode, response.message)
            }
            response.data.toDomainInfrastructures()
        }
    }

    /**
     * Each filter is forwarded as given. A null bedrooms or price bound is passed to the service
     * as null.
     */
    override suspend fun getProjectUnitTypes(
        projectId: String,
        bedrooms: Int?,
        minimumPrice: BigDecimal?,
        maximumPrice: BigDecimal?,
    ) = runCatching {
        projectDetailsService.getProjectUnitTypes(
            apiKey,
            projectId,
            bedrooms,
            minimumPrice,
            maximumPrice,
        ).let { response ->
            if (response.data == null) {
                throw ResponseError(response.statusCode, response.message)
            }
            response.data.toDomainUnits()
        }
    }

    override suspend fun getProjectFacilities(projectId: String) =
        runCatching {
            projectDetailsService.getProjectFacilities(apiKey, projectId).let { response ->
                if (response.data == null) {
                    throw ResponseError(response.statusCode, response.message)
                }
                response.data.toDomainFacilities()
            }
        }

    /**
     * Succeeds with Unit. The response data is only checked for null and is not returned. When no
     * user is in the session, accountId is sent as an empty string.
     */
    override suspend fun submitEnquiry(
        name: String,
        email: String,
        mobile: String,
        projectName: String,
        projectUID: String,
        marketingUrl: String?,
        formSubmissionUrl: String,
    ) = runCatching {
        // Here getCountry is read three times, once for the country header, once for countryCode and once
        // inside formType. A country of "XX" gives the form type "en-xx-new-projects".
        formService.submitBookingForm(
            userAgent = ApiConfig.getAppVersionInfo(context),
            acceptCountry = getCountry(sharedPreferences),
            xApiKey = apiKey,
            bookingForm =
                BookingFormSubmissionParams(
                    formType = "en-${getCountry(sharedPreferences).lowercase()}-new-projects",
                    formVersion = 1,
                    countryCode = getCountry(sharedPreferences),
                    details =
                        BookingFormSubmissionDetails(
                            projectName = projectName,
                            projectUid = projectUID,
                            accountId = userSessionStore.user?._uid ?: "",
                            name = name,
                            mobile = mobile,
                            email = email,
                            marketingUrl = marketingUrl,
                            dealNameSuffix = "ABF",
                            leadSource = "App Booking Form (Android)",
                            formSubmissionUrl = formSubmissionUrl,
                        ),
                ),
        ).let { response ->
            if (response.data == null) {
                // A submission counts as failed only when data is null, whatever the status code
                // says.
                throw ResponseError(response.statusCode, response.message)
            }
        }
    }

    /**
     * Fails the same way as the other lookups, then maps the data to domain developers.
     */
    override suspend fun getProjectDevelopers(projectId: String) =
        runCatching {
            projectDetailsService.getProjectDevelopers(apiKey, projectId).let { response ->
                if (response.data == null) {
                    throw ResponseError(response.statusCode, response.message)
                }
                response.data.toDomainDevelopers()
            }
        }

    /**
     * Calls the site map endpoint and converts the data with toSiteMapsDomain.
     */
    override suspend fun getProjectSiteMaps(projectId: String) =
        runCatching {
            projectDetailsService.getProjectSiteMap(apiKey, projectId).let { response ->
                if (response.data == null) {
                    throw ResponseError(response.statusCode, response.message)
                }
                response.data.toSiteMapsDomain()
            }
        }

    /**
     * The project is nested under data's project field, and only that part is mapped to the domain
     * project.
     */
    override suspend fun getProject(projectId: String) =
        runCatching {
            projectDetailsService.getProject(apiKey, projectId).let { response ->
                if (response.data == null) {
                    throw ResponseError(response.statusCode, response.message)
                }
                response.data.project.toDomainProject()
            }
        }
}
