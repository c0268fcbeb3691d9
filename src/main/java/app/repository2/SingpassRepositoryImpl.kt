/*
 * Wraps SingpassApi calls in Kotlin's Result, so any throwable from a call, cast or mapping step
 * becomes Result.failure instead of propagating. getSingpassState requests a Singpass URL for a
 * callback address built from the companion constants. getSingpassInfo fetches the data for a
 * state. submitListing maps a ListingParcelable into a verification DTO and sends it with the
 * session's authorization and the apiKey. No state is shared other than the constructor values.
 */
package app.repository2

import app.api.SingpassApi
import com.welsavo.models.dto.Hdb
import com.welsavo.models.dto.ListingVerifyDataWrapper
import com.welsavo.models.dto.ListingVerifyDto
import com.welsavo.models.dto.SingpassInfoDto
import com.welsavo.models.dto.SingpassWrapperDto
import com.welsavo.models.dto.SubPropertyType
import com.welsavo.models.parcelable.ListingParcelable
import util2.SnackbarUtils
import util2.UserSession

class SingpassRepositoryImpl constructor(
    private val apiKey: String,
    private val userSessionStore: UserSession,
    private val singpassService: SingpassApi
) : SingpassRepository {

    /**
     * Success carries an empty string when the response has no data or no requestUrl.
     */
    override suspend fun getSingpassState(): Result<String> {
        return try {
            val response = singpassService.getSingpassUrl("$BASE_SCHEME://$DOMAIN_SP_MY_INFO")
            // If data is not a SingpassWrapperDto, the cast throws and the catch below returns it
            // as a failure.
            val data = response.data as SingpassWrapperDto?
            Result.success(data?.requestUrl ?: "")
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getSingpassInfo(state: String): Result<SingpassInfoDto?> {
        return try {
            val response = singpassService.getMyInfoData(state)
            Result.success(response.data)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun submitListing(listingUid: String, listingParcelable: ListingParcelable): Result<Boolean> {
        return try {
            // Builds the authorization value from the current session token, so the token is read
            // on each call.
            val auth = SnackbarUtils.getAuthorization(userSessionStore.authToken)
            val subPropertyType = SubPropertyType(
                listingParcelable.projectName.toString(),
                listingParcelable.subPropertyType,
                listingParcelable.subPropertyTypeText
            )
            // The fields are passed in this order: unit, floor, block, street, building name,
            // postal code, latitude, longitude.
            val address = Hdb.Address(
                listingParcelable.addressUnit,
                listingParcelable.addressFloor,
                listingParcelable.addressBlock,
                listingParcelable.addressStreetName,
                listingParcelable.addressBuildingName,
                listingParcelable.postalCode,
                listingParcelable.latitude,
                listingParcelable.longitude
            )
            val listingVerifyDto = ListingVerifyDto(listingUid, subPropertyType, address)
            val response = singpassService.verifyListing(auth, apiKey, "SGP", listingVerifyDto)
            // A missing data payload or a missing flag counts as not verified and returns
            // success(false), not a failure.
            val dataWrapper = response.data as ListingVerifyDataWrapper?
            Result.success(dataWrapper?.isListingVerified ?: false)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    companion object {
        private const val BASE_SCHEME = "omh"
        private const val DOMAIN_SP_MY_INFO = "property.example/singpass/myinfo"
    }
}
