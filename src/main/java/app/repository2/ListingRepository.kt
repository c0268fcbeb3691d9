/*
 * Declares a suspending listing update that returns the updated listing, or null, wrapped in a
 * Result.
 */
package app.repository2

import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.pojo.Listing

interface ListingRepository {
    suspend fun updateListing(listingParcelable: ListingParcelable): Result<Listing?>
}
