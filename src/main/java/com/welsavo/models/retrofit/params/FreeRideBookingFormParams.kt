/*
 * Free-ride booking form fields; every property is nullable and defaults to null, so any may be
 * omitted.
 */
package com.welsavo.models.retrofit.params

data class FreeRideBookingFormParams(
    var countryCode: String? = null,
    var mobile: String? = null,
    var name: String? = null,
    var email: String? = null,
    var projectName: String? = null
) {
}
