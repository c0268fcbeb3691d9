/*
 * Maps each verification and saved-post callback to one trackEvent or trackScreen call on the
 * analytics engine with a fixed name. All properties come from one builder. It always writes
 * platform, app version, device model, property_type, the current country under select_country
 * (the listing tracker uses selected_country) and screen_source, then adds extra pairs such as
 * action_title, prompt or verification_status. Several names are sent both ways, such as "Post
 * Saved Success", "Verify Document Upload", "Post Verify Learn" and "Post Listing Type", so only
 * the engine method separates them.
 */
package app.analytics

class VerificationEventTracker(
    private val version: String,
    private val deviceName: String,
    private val analyticsEngine: AnalyticsEngine,
    private val selectedCountry: () -> String
) : VerificationEvents {

    /**
     * Mixes a named first argument with a positional screenSource and hands the extra pair to the
     * vararg as an array; verified = true gives verification_status "On", false gives "Off".
     */
    override fun trackPostSavedSuccess(screenSource: String, propertyType: String, verified: Boolean) {
        analyticsEngine.trackEvent(
            "Post Saved Success",
            buildProperties(
                propertyType = propertyType,
                screenSource,
                property = arrayOf(buildProperty("verification_status", if (verified) "On" else "Off"))
            )
        )
    }

    /**
     * Event "Post Verify Prompt"; trackPostVerifyPrompt sends the same name as a screen with the
     * prompt text added.
     */
    override fun trackVerifyPrompt(screenSource: String, propertyType: String) {
        analyticsEngine.trackEvent(
            "Post Verify Prompt",
            buildProperties(propertyType, screenSource)
        )
    }

    override fun trackVerifyDocumentFailRetry(screenSource: String, propertyType: String) {
        analyticsEngine.trackScreen(
            "Verify Document Fail Retry",
            buildProperties(propertyType, screenSource)
        )
    }

    /**
     * Screen form of "Post Saved Success", which carries the chosen action as action_title instead
     * of verification_status.
     */
    override fun trackPostSavedSuccessAction(screenSource: String, propertyType: String, action: String) {
        analyticsEngine.trackScreen(
            "Post Saved Success",
            buildProperties(
                propertyType,
                screenSource,
                buildProperty("action_title", action)
            )
        )
    }

    override fun trackVerifyDocumentUpload(screenSource: String, propertyType: String, action: String) {
        analyticsEngine.trackScreen(
            "Verify Document Upload",
            buildProperties(
                propertyType,
                screenSource,
                buildProperty("action_title", action)
            )
        )
    }

    override fun trackVerifyDocumentFail(screenSource: String, propertyType: String) {
        analyticsEngine.trackEvent(
            "Verify Document Fail",
            buildProperties(propertyType, screenSource)
        )
    }

    override fun trackPostVerifyLearn(screenSource: String, propertyType: String, prompt: String) {
        analyticsEngine.trackScreen(
            "Post Verify Learn",
            buildProperties(
                propertyType,
                screenSource,
                buildProperty("prompt", prompt)
            )
        )
    }

    override fun trackVerifyDocumentSample(screenSource: String, propertyType: String) {
        analyticsEngine.trackEvent(
            "Verify Document Sample",
            buildProperties(propertyType, screenSource)
        )
    }

    override fun trackPostVerifyPrompt(screenSource: String, propertyType: String, prompt: String) {
        analyticsEngine.trackScreen(
            "Post Verify Prompt",
            buildProperties(
                propertyType,
                screenSource,
                buildProperty("prompt", prompt)
            )
        )
    }

    /**
     * Event form of "Verify Document Upload"; the screen form in trackVerifyDocumentUpload adds
     * action_title.
     */
    override fun trackVerifyDocumentUploadStart(screenSource: String, propertyType: String) {
        analyticsEngine.trackEvent(
            "Verify Document Upload",
            buildProperties(propertyType, screenSource)
        )
    }

    override fun trackVerifyDocumentSuccess(screenSource: String, propertyType: String) {
        analyticsEngine.trackEvent(
            "Verify Document Success",
            buildProperties(propertyType, screenSource)
        )
    }

    override fun trackPostVerifyLearnOpened(screenSource: String, propertyType: String) {
        analyticsEngine.trackEvent(
            "Post Verify Learn",
            buildProperties(propertyType, screenSource)
        )
    }

    override fun trackPostSavedSuccessLater(screenSource: String, propertyType: String, action: String) {
        analyticsEngine.trackScreen(
            "Post Saved Success Later",
            buildProperties(
                propertyType,
                screenSource,
                buildProperty("action_title", action)
            )
        )
    }

    override fun trackPostSavedSuccessBack(screenSource: String, propertyType: String) {
        analyticsEngine.trackScreen(
            "Post Saved Success Back",
            buildProperties(propertyType, screenSource)
        )
    }

    override fun trackVerifyDocumentCancel(screenSource: String, propertyType: String, action: String) {
        analyticsEngine.trackScreen(
            "Verify Document Cancel",
            buildProperties(
                propertyType,
                screenSource,
                buildProperty("action_title", action)
            )
        )
    }

    override fun trackVerifyDocumentSuccessBack(screenSource: String, propertyType: String) {
        analyticsEngine.trackScreen(
            "Verify Document Success Back",
            buildProperties(propertyType, screenSource)
        )
    }

    /**
     * No propertyType is passed, so property_type appears with a null value; listingType is
     * reported under action_title.
     */
    override fun trackPostListingType(screenSource: String, listingType: String) {
        analyticsEngine.trackScreen(
            "Post Listing Type",
            buildProperties(
                screenSource = screenSource,
                property = arrayOf(buildProperty("action_title", listingType))
            )
        )
    }

    /**
     * Carries only the base keys, a null property_type and screen_source.
     */
    override fun trackPostListingTypeOpen(screenSource: String) {
        analyticsEngine.trackEvent(
            "Post Listing Type",
            buildProperties(screenSource = screenSource)
        )
    }

    /**
     * Typed as a nullable pair so the result fits the builder's vararg.
     */
    private fun buildProperty(key: String, value: Any?): Pair<String, Any?> = key to value

    /**
     * propertyType defaults to null but always gets a key, so every map has property_type, set to
     * null when the argument is omitted. Because screenSource follows a defaulted parameter, calls
     * that skip propertyType must name screenSource. Extra pairs are spread last, so a repeated
     * key overwrites the base value.
     */
    private fun buildProperties(propertyType: String? = null, screenSource: String, vararg property: Pair<String, Any?>): Map<String, Any?> {
        return mapOf(
            "operating_system" to "Android",
            "app_version" to version,
            "device_model" to deviceName,
            "property_type" to propertyType,
            "select_country" to selectedCountry.invoke(),
            "screen_source" to screenSource,
            *property
        )
    }

    companion object
}
