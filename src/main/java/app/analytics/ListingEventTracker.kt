/*
 * Turns each listing-flow callback into one call on the analytics engine: either trackEvent or
 * trackScreen, with a fixed name. Every call builds a fresh property map. It holds the platform,
 * app version, device model and the country that the selectedCountry lambda returns at that
 * moment, followed by the call's own pairs. Several names are sent both as an event and as a
 * screen, such as "Post Property Type", "My Listings Summary" and "My Listings More Action", so
 * only the engine method tells those pairs apart. Boolean myInfo flags become a screen_source
 * through one shared helper.
 */
package app.analytics

/**
 * version and deviceName are fixed for the tracker's life. selectedCountry is invoked on every
 * call, so a country change shows up in the next payload without rebuilding the tracker.
 */
class ListingEventTracker(
    private val version: String,
    private val deviceName: String,
    private val analyticsEngine: AnalyticsEngine,
    private val selectedCountry: () -> String
) : ListingEvents {

    /**
     * Sends the "My Listings Success" screen with action "Update other details"; trackListingsSkip
     * sends the same screen with action "Skip".
     */
    override fun trackListingsUpdateOther() {
        sendMyListingsSuccess("Update other details")
    }

    override fun trackListingsSkip() {
        sendMyListingsSuccess("Skip")
    }

    /**
     * Sent as an event with only the four base keys; trackSingpassPrompt sends the same name as a
     * screen with a prompt key.
     */
    override fun trackPostSingpassPrompt() {
        analyticsEngine.trackEvent("Post Singpass Prompt", buildBaseProperties())
    }

    /**
     * Sent as a screen, while trackPostPropertyType sends "Post Property Type" as an event. Here
     * the caller supplies screen_source as a raw string instead of going through screenSourceFor.
     */
    override fun trackPostPropertyTypeSource(screenSource: String, propertyType: String) {
        analyticsEngine.trackScreen(
            "Post Property Type",
            buildProperties(
                "screen_source" to screenSource,
                "property_type" to propertyType
            )
        )
    }

    override fun trackSingpassPrompt(prompt: String) {
        analyticsEngine.trackScreen(
            "Post Singpass Prompt",
            buildProperties("prompt" to prompt)
        )
    }

    override fun trackSingpassRetrieve() {
        analyticsEngine.trackEvent("Post Singpass Retrieve", buildBaseProperties())
    }

    override fun trackSingpassRetrieveConflict() {
        analyticsEngine.trackEvent("Post Singpass Retrieve Conflict", buildBaseProperties())
    }

    override fun trackSingpassRetrieveContinue() {
        analyticsEngine.trackScreen("Post Singpass Retrieve Continue", buildProperties())
    }

    override fun trackSingpassRetrieveConflictAction(action: String) {
        analyticsEngine.trackScreen(
            "Post Singpass Retrieve Conflict",
            buildProperties("action" to action)
        )
    }

    override fun trackSingpassDetailFail() {
        analyticsEngine.trackEvent("Post Singpass Detail Fail", buildBaseProperties())
    }

    override fun trackSingpassDetailFailAction(action: String) {
        analyticsEngine.trackScreen(
            "Post Singpass Detail Fail",
            buildProperties("action" to action)
        )
    }

    override fun trackMyListingsSuccess() {
        analyticsEngine.trackEvent("My Listings Success", buildBaseProperties())
    }

    override fun trackMyListingsDetail() {
        analyticsEngine.trackEvent("My Listings Detail", buildBaseProperties())
    }

    override fun trackMyListingsDetailMyInfo() {
        analyticsEngine.trackScreen("My Listings Detail MyInfo", buildProperties())
    }

    override fun trackMyListingsSummary() {
        analyticsEngine.trackEvent("My Listings Summary", buildBaseProperties())
    }

    /**
     * With myInfo = true this sends base keys plus action=Update and screen_source=Singpass;
     * trackMyListingsSummary sends the same name as an event with base keys only.
     */
    override fun trackMyListingsSummaryUpdate(myInfo: Boolean) {
        analyticsEngine.trackScreen(
            "My Listings Summary",
            buildProperties("action" to "Update", screenSourceFor(myInfo))
        )
    }

    override fun trackMyListingsSummaryMyInfo() {
        analyticsEngine.trackScreen("My Listings Summary MyInfo", buildProperties())
    }

    override fun trackMyListingsMoreAction(action: String) {
        analyticsEngine.trackScreen(
            "My Listings More Action",
            buildProperties("action" to action)
        )
    }

    /**
     * Event form of "My Listings More Action"; trackMyListingsMoreAction reports the picked action
     * under the same name as a screen.
     */
    override fun trackMyListingsMoreActionOpen() {
        analyticsEngine.trackEvent("My Listings More Action", buildBaseProperties())
    }

    override fun trackPostSuccess() {
        analyticsEngine.trackEvent(
            "Post Success",
            buildBaseProperties()
        )
    }

    override fun trackPostSuccessViewListing() {
        analyticsEngine.trackScreen(
            "Post Success View Listing",
            buildProperties()
        )
    }

    // --------------------- POST FLOW --------------------------

    override fun trackPostPropertyType() {
        analyticsEngine.trackEvent(
            "Post Property Type",
            buildBaseProperties()
        )
    }

    /**
     * Goes through sendMyListingsSummary, so an address edit with myInfo = false sends screen "My
     * Listings Summary" with action Edit, screen_source Manual and section Address.
     */
    override fun trackEditAddress(myInfo: Boolean) {
        sendMyListingsSummary("Edit", myInfo, "Address")
    }

    override fun trackEditPropertyDetails(myInfo: Boolean) {
        sendMyListingsSummary("Edit", myInfo, "Property Details")
    }

    override fun trackPostDetailMore(myInfo: Boolean) {
        analyticsEngine.trackEvent(
            "Post Detail More",
            buildBaseProperties(screenSourceFor(myInfo))
        )
    }

    /**
     * bedroom and toilet may be null and are then kept as null values under their keys, not left
     * out; that is why the nullable builder is used.
     */
    override fun trackPostDetailMoreNext(size: String, bedroom: Int?, toilet: Int?) {
        analyticsEngine.trackScreen(
            "Post Detail More Next",
            buildProperties(
                "size" to size,
                "bedroom" to bedroom,
                "toilet" to toilet
            )
        )
    }

    override fun trackPostPrice(myInfo: Boolean) {
        analyticsEngine.trackEvent(
            "Post Price",
            buildBaseProperties(screenSourceFor(myInfo))
        )
    }

    /**
     * The screen name is "Post Price Post", which pairs with the "Post Price" event from
     * trackPostPrice; price is passed on as the caller's string.
     */
    override fun trackPostPriceSubmit(price: String) {
        analyticsEngine.trackScreen(
            "Post Price Post",
            buildProperties("price" to price)
        )
    }

    override fun trackPostMediaUpload(myInfo: Boolean) {
        analyticsEngine.trackEvent(
            "Post Media Upload",
            buildBaseProperties(screenSourceFor(myInfo))
        )
    }

    override fun trackPostMediaEmpty(myInfo: Boolean) {
        analyticsEngine.trackEvent(
            "Post Media Empty",
            buildBaseProperties(screenSourceFor(myInfo))
        )
    }

    override fun trackPostMediaEmptyNext() {
        analyticsEngine.trackScreen(
            "Post Media Empty Next",
            buildProperties()
        )
    }

    override fun trackPostMediaUploadNext() {
        analyticsEngine.trackScreen(
            "Post Media Upload Next",
            buildProperties()
        )
    }

    // --------------------- POST DETAIL --------------------------

    override fun trackPostDetail(myInfo: Boolean) {
        analyticsEngine.trackEvent(
            "Post Detail",
            buildBaseProperties(screenSourceFor(myInfo))
        )
    }

    /**
     * A null subPropertyType stays in the map as a null value under subproperty_type.
     */
    override fun trackPostDetailMyInfo(subPropertyType: Int?) {
        analyticsEngine.trackScreen(
            "Post Detail MyInfo",
            buildProperties("subproperty_type" to subPropertyType)
        )
    }

    override fun trackPostDetailFailVerify(action: String) {
        analyticsEngine.trackScreen(
            "Post Detail Fail Verify",
            buildProperties("action" to action)
        )
    }

    override fun trackPostDetailBack(action: String) {
        analyticsEngine.trackScreen(
            "Post Detail Back",
            buildProperties("action" to action)
        )
    }

    override fun trackPostDetailContinue() {
        analyticsEngine.trackScreen("Post Detail Continue", buildProperties())
    }

    // --------------------- POST MANUAL --------------------------

    override fun trackPostManual() {
        // Always passes false, so screen_source is always "Manual" for this event.
        analyticsEngine.trackEvent(
            "Post Manual",
            buildBaseProperties(screenSourceFor(false))
        )
    }


    /**
     * Returns a whole pair so callers can drop it straight into a vararg list; true gives
     * "Singpass", false gives "Manual".
     */
    private fun screenSourceFor(isVerified: Boolean) = "screen_source" to if (isVerified) "Singpass" else "Manual"

    private fun sendMyListingsSuccess(action: String) {
        analyticsEngine.trackScreen(
            "My Listings Success",
            buildProperties("action" to action)
        )
    }

    private fun sendMyListingsSummary(action: String, myInfo: Boolean, section: String) {
        analyticsEngine.trackScreen(
            "My Listings Summary",
            buildProperties(
                "action" to action,
                screenSourceFor(myInfo),
                "section" to section
            )
        )
    }

    /**
     * Builds a new map on every call, with the extra pairs after the four base keys. mapOf keeps
     * the last value for a repeated key, so a pair named like a base key would replace it. Only
     * non-null values are accepted here.
     */
    private fun buildBaseProperties(vararg property: Pair<String, Any>): Map<String, Any?> {
        return mapOf(
            "operating_system" to "Android",
            "app_version" to version,
            "device_model" to deviceName,
            "selected_country" to selectedCountry.invoke(),
            *property
        )
    }

    /**
     * Builds the same map as buildBaseProperties but accepts null values; the screen calls and any
     * call with nullable fields use it.
     */
    private fun buildProperties(vararg property: Pair<String, Any?>): Map<String, Any?> {
        return mapOf(
            "operating_system" to "Android",
            "app_version" to version,
            "device_model" to deviceName,
            "selected_country" to selectedCountry.invoke(),
            *property
        )
    }

    companion object
}
