package network

/** Whether the backend accepted a device registration request. */
data class VerificationResult(val isSuccess: Boolean)
