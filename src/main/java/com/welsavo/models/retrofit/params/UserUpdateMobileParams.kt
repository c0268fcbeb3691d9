package com.welsavo.models.retrofit.params

/**
 * Body of the mobile-number change: the full number with its dialling code ("6591234567") and
 * the country's code ("SGP").
 */
data class UserUpdateMobileParams(
    var mobile: String? = null,
    var countryCode: String? = null
)
