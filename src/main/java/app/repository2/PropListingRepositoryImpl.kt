/*
 * Saves verification documents for a listing through ListingVerificationApi, adding the session's
 * authorization, the API key and the stored country to each request.
 */
package app.repository2

import app.api.ListingVerificationApi
import app.api.SaveListingVerification
import app.api.SaveVerificationListingRequest
import com.welsavo.models.viewmodel.projectdetails.getCountry
import util2.AppPreferences
import util2.UserSession
import util2.SnackbarUtils.getAuthorization

     class PropListingRepositoryImpl(
            private val apiKey:String,
            private val sharedPreferences: AppPreferences,
            private val userSessionStore : UserSession,
            private val listingService: ListingVerificationApi

    ): PropListingRepository {

     /**
      * The request carries two documents, the nric key tagged "NRIC" and the tax key tagged "TAX",
      * both with an empty displayOrder. The response's data field is returned with !!, so a null
      * field throws instead of yielding null.
      */
     override suspend  fun saveVerificationListing(
            listingUid:String,
             nricKey:String,
            nricContentType:String?,
            taxDocumentKey:String,
             taxDocumentContentType:String?
     ): SaveListingVerification? =
         listingService.saveVerificationListing(
                getAuthorization(userSessionStore.authToken),
                apiKey,
                 sharedPreferences.getCountry(),
             SaveVerificationListingRequest(listOf(
                     SaveVerificationListingRequest.ListingDocument(displayOrder = "", imageKey =nricKey ,
                         mimeType = nricContentType, imageSource = "NRIC" ),
                     SaveVerificationListingRequest.ListingDocument(displayOrder = "", imageKey =taxDocumentKey ,
                         mimeType = taxDocumentContentType, imageSource = "TAX" )),
                     listingUid)
          ).data!!

        companion object
    }
