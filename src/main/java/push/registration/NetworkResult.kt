package push.registration

import network.VerificationResult

/**
 * Result of a device registration network request.
 */
data class NetworkResult(
    val requestType: RequestType,
    val apiResult: VerificationResult
)
