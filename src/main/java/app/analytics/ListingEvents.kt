/*
 * Declares the listing and posting analytics callbacks that ListingEventTracker implements. They
 * cover the Singpass retrieval prompts, the My Listings screens and the post flow through property
 * type, details, price, media and success. Methods without arguments only mark that a step was
 * reached, while those taking action, prompt or myInfo carry the user's choice or the data source.
 */
package app.analytics

interface ListingEvents {
    fun trackListingsUpdateOther()
    fun trackListingsSkip()
    fun trackPostSingpassPrompt()

    fun trackPostPropertyTypeSource(screenSource: String, propertyType: String)

    fun trackSingpassPrompt(prompt: String)
    fun trackSingpassRetrieve()
    fun trackSingpassRetrieveConflict()
    fun trackSingpassRetrieveContinue()
    fun trackSingpassRetrieveConflictAction(action: String)
    fun trackSingpassDetailFail()
    fun trackSingpassDetailFailAction(action: String)

    fun trackMyListingsSuccess()
    fun trackMyListingsDetail()
    fun trackMyListingsDetailMyInfo()
    fun trackMyListingsSummary()
    /**
     * In the implementation, myInfo chooses whether screen_source is reported as Singpass or
     * Manual.
     */
    fun trackMyListingsSummaryUpdate(myInfo: Boolean)
    fun trackMyListingsSummaryMyInfo()
    fun trackMyListingsMoreAction(action: String)
    fun trackMyListingsMoreActionOpen()
    fun trackPostSuccess()

    fun trackPostPropertyType()
    fun trackEditAddress(myInfo: Boolean)
    fun trackEditPropertyDetails(myInfo: Boolean)
    fun trackPostDetailMore(myInfo: Boolean)
    fun trackPostDetailMoreNext(size: String, bedroom: Int?, toilet: Int?)
    fun trackPostPrice(myInfo: Boolean)
    fun trackPostPriceSubmit(price: String)
    fun trackPostMediaUpload(myInfo: Boolean)
    fun trackPostMediaEmpty(myInfo: Boolean)
    fun trackPostMediaEmptyNext()
    fun trackPostMediaUploadNext()
    fun trackPostSuccessViewListing()
    fun trackPostDetail(myInfo: Boolean)
    fun trackPostDetailMyInfo(subPropertyType: Int?)
    fun trackPostDetailFailVerify(action: String)
    fun trackPostDetailContinue()
    fun trackPostDetailBack(action: String)
    fun trackPostManual()
}
