package push.registration

import com.moe.pushlibrary.models.GeoLocation
import logging2.BaseRequest

/**
 * Request to register the device.
 */
data class RegisterRequest(
    val request: BaseRequest,
    val location: GeoLocation,
    val manufacturer: String,
    val pushId: String,
    val model: String,
) : BaseRequest(request)
