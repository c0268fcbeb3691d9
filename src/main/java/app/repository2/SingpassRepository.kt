/*
 * Declares suspending Singpass operations: obtain a state string, fetch user info for a given
 * state, and submit a listing by uid, each returning a Result.
 */
package app.repository2

import com.welsavo.models.dto.SingpassInfoDto
import com.welsavo.models.parcelable.ListingParcelable

interface SingpassRepository {
    suspend fun getSingpassState(): Result<String>
    suspend fun getSingpassInfo(state: String): Result<SingpassInfoDto?>
    suspend fun submitListing(
        listingUid: String,
        listingParcelable: ListingParcelable
    ): Result<Boolean>
}
