package app.featureflag

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

interface FeatureFlags {

    /**
     * Exposes the flag as a Flow; the default is false unless given.
     */
    fun getBooleanFlow(key: String, defaultValue: Boolean = false): Flow<Boolean>

    suspend fun setBooleanFlow(key: String, value: Boolean)

    /**
     * Whether the flag that switches off the Singpass prompt of the post-listing address step is set.
     */
    fun isDisabled(): Boolean = runBlocking { getBooleanFlow("post_listing_singpass_disabled").first() }

    /**
     * Whether listings are verified by uploading documents (NRIC and tax bill); on unless the flag
     * says otherwise.
     */
    fun isDocumentUploadEnabled(): Boolean =
        runBlocking { getBooleanFlow("post_listing_document_upload_enabled", true).first() }

    companion object
}
