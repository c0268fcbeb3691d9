/*
 * Supplies Paging 3 with pages of Infrastructure, keyed by a zero-based page number. Each load
 * builds an authorization header from the session token and calls InfrastructuresApi with the
 * stored country, the location, and the optional type and radius. It maps the payload to domain
 * objects. A missing payload becomes a ResponseError, and any thrown error is returned as
 * LoadResult.Error instead of propagating. getRefreshKey derives a restart page from the anchor
 * page's neighbouring keys.
 */
package app.repository2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.InfrastructuresApi
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.Location
import com.welsavo.models.dto.ResponseError
import com.welsavo.models.viewmodel.projectdetails.getCountry
import util2.AppPreferences
import util2.SnackbarUtils
import util2.UserSession

class InfraPagingSource(
    val apiKey: String,
    val location: Location,
    private val userSessionStore: UserSession,
    private val sharedPreferences: AppPreferences,
    private val service: InfrastructuresApi,
    val type: Infrastructure.Type?,
    val radius: Int?
) : PagingSource<Int, Infrastructure>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Infrastructure> {
        // The first load has no key and starts at page 0.
        val page = params.key ?: 0

        val infrastructures = runCatching {
            val token = SnackbarUtils.getAuthorization(userSessionStore.authToken)
            // The type is sent as its ordinal plus one, so the first enum constant goes out as 1.
            // A null type sends null.
            val response = service.getInfrastructures(
                country = sharedPreferences.getCountry(),
                Authorization = token,
                xApiKey = apiKey,
                latitude = location.latitude,
                longitude = location.longitude,
                typeOfInfra = type?.ordinal?.plus(1),
                radius = radius,
                page = page
            )

            // A response without data throws here, and runCatching captures the throw so it ends
            // up in LoadResult.Error.
            response.data?.toDomainInfrastructures() ?: throw (ResponseError(response.statusCode, response.message))
        }

        val ex = infrastructures.exceptionOrNull()

        return if (ex == null) {
            val infra = infrastructures.getOrThrow()

            // Page 0 has no previous page. Page 3, for example, points back to 2.
            val nextPage = when {
                page == 0 -> null
                else -> page - 1
            }
            val nextKey = when {
                // A page counts as full when it holds at least 20 items, which signals more may
                // follow. Page 2 with 20 items gives next key 3, and with 7 items gives null.
                infra.isNotEmpty() && infra.size >= PAGE_SIZE -> page + 1
                else -> null
            }
            LoadResult.Page(
                data = infra,
                prevKey = nextPage,
                nextKey = nextKey
            )
        } else LoadResult.Error(ex)
    }

    override fun getRefreshKey(state: PagingState<Int, Infrastructure>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // An anchor page with prevKey 1 refreshes at page 2. For the first page, prevKey is
            // null, so nextKey 1 minus 1 gives 0. If both keys are null, the result is null.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
