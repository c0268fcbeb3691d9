/*
 * Builds the URL query values for a connect request from a ClientContext, URL-encoding the strings
 * that go into the query. The secondary constructor chooses the credential and turns boolean flags
 * into numbers.
 */
package app.connect

import app.ClientContext
import app.core3.Either
import app.core3.UrlEncoder

data class ConnectRequestUrlParams(
    val osVersion: String,
    val sdkVersion: String,
    val appId: String,
    val appVersion: String?,
    val extensionUserAgent: String?,
    val additionalData: String?,
    val tokenOrKey: Either<Pair<String, String?>, String?>,
    val active: Int,
    val expiringSession: Int?,
    val useLocalCache: Int?
) {

    /**
     * The session key is used only when both context.user and sessionKey are non-null; otherwise
     * the encoded userId is paired with the encoded authToken or null. active is 1 or 0, but
     * expiringSession and useLocalCache are 1 or null, never 0.
     */
    constructor(
        userId: String,
        authToken: String?,
        context: ClientContext,
        sessionKey: String?
    ) : this(
        context.osVersion,
        context.sdkVersion,
        context.appId,
        // Encoded value, or null when missing or blank after encoding
        context.appVersion
            ?.let { UrlEncoder.encode(it) }
            ?.takeIf { it.isNotBlank() },
        UrlEncoder.encode(context.buildUserAgent()),
        UrlEncoder.encode(excludedKeys),
        if (context.user != null && sessionKey != null) Either.Right(sessionKey) else Either.Left(UrlEncoder.encode(userId) to authToken?.let { UrlEncoder.encode(it) }),
        if (context.isActive) 1 else 0,
        if (context.userSession != null) 1 else null,
        if (context.isUseLocalCache) 1 else null
    )

    companion object ParamsDefaults {

        // This getter rebuilds the comma-joined list on every access, and the constructor passes
        // it as additionalData.
        private val excludedKeys: String
            get() = listOf(
                "premium_feature_list",
                "file_upload_size_limit",
                "application_attributes",
                "emoji_hash"
            ).joinToString(",")
    }
}
