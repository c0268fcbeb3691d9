/*
 * Updates a listing through the remote API and, on success, stores the returned listing locally
 * under its user's id. The request carries an authorization value built from the session token,
 * the API key, app version info and a fixed country code, with the listing converted into an
 * update body. The call, the mapping of the response to its listing and the local insert run in
 * that order. Nothing is stored unless the call succeeded and returned a listing that has a user
 * id.
 */
package app.repository2

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import app.api.ListingApi
import app.repository.ListingRepository as ListingStore
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.ListingUpdate
import util2.ApiConfig
import util2.SnackbarUtils
import util2.UserSession

class ListingRepositoryImpl(
    private val context: Context,
    private val apiKey: String,
    private val userSessionStore: UserSession,
    private val listingService: ListingApi,
    private val realmHandler: ListingStore,
) : ListingRepository {
    override suspend fun updateListing(listingParcelable: ListingParcelable): Result<Listing?> {
        // runCatching turns any exception thrown by the call into a failed Result; cancellation is
        // rethrown.
        val apiResponse = runCatching {
            listingService.updateListing(
                authorization = SnackbarUtils.getAuthorization(userSessionStore.authToken),
                apiKey = apiKey,
                version = ApiConfig.getAppVersionInfo(context),
                country = "SGP",
                uid = listingParcelable.uid,
                body = ListingUpdate(listingParcelable),
            )
        }.onFailure { if (it is CancellationException) throw it }

        // mapCatching keeps an API failure as it is and turns a response without data into a
        // successful null, which the next step rejects.
        val result = apiResponse.mapCatching {
            it.data?.listing
        }

        // A successful result with a null listing or user is returned as a failed Result.
        result.onSuccess { listing ->
            val userId = listing?.user?._id
                ?: return Result.failure(NullPointerException("Listing or user missing"))
            // The insert runs inside onSuccess rather than runCatching, so an exception it throws
            // leaves updateListing instead of becoming a failed Result.
            realmHandler.insertListing(null, listing, userId)
        }

        return result
    }
}
