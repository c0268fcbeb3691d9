package push.registration

import logging2.BaseRequest

/**
 * Request to unregister the device.
 */
data class UnregisterRequest(
    val request: BaseRequest,
) : BaseRequest(request)
