/*
 * Declares the verification analytics callbacks that VerificationEventTracker implements. They
 * cover saving a post, prompting for and explaining verification, the document upload, sample,
 * success, failure, retry and cancel steps, and the listing type choice. All but the listing type
 * methods take screenSource and propertyType; a third string is the user's action or the prompt
 * shown.
 */
package app.analytics

interface VerificationEvents {
    fun trackPostSavedSuccess(screenSource: String, propertyType: String, verified: Boolean)
    fun trackVerifyPrompt(screenSource: String, propertyType: String)
    fun trackVerifyDocumentFailRetry(screenSource: String, propertyType: String)
    fun trackPostSavedSuccessAction(screenSource: String, propertyType: String, action: String)
    fun trackVerifyDocumentUpload(screenSource: String, propertyType: String, action: String)
    fun trackVerifyDocumentFail(screenSource: String, propertyType: String)
    fun trackPostVerifyLearn(screenSource: String, propertyType: String, prompt: String)
    fun trackVerifyDocumentSample(screenSource: String, propertyType: String)
    fun trackPostVerifyPrompt(screenSource: String, propertyType: String, prompt: String)
    fun trackVerifyDocumentUploadStart(screenSource: String, propertyType: String)
    fun trackVerifyDocumentSuccess(screenSource: String, propertyType: String)
    fun trackPostVerifyLearnOpened(screenSource: String, propertyType: String)

    fun trackPostSavedSuccessLater(screenSource: String, propertyType: String, action: String)
    fun trackPostSavedSuccessBack(screenSource: String, propertyType: String)

    fun trackVerifyDocumentCancel(screenSource: String, propertyType: String, action: String)

    fun trackVerifyDocumentSuccessBack(screenSource: String, propertyType: String)

    /**
     * These two take no propertyType, so the tracker writes property_type as null.
     */
    fun trackPostListingType(screenSource: String, listingType: String)
    fun trackPostListingTypeOpen(screenSource: String)
}
