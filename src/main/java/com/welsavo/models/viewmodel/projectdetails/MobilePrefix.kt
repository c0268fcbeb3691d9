/*
 * Describes one phone prefix, whose countryCode is put in front of the mobile number.
 */
package com.welsavo.models.viewmodel.projectdetails

data class MobilePrefix(
    val code: String,
    val countryCode: String,
    val imageUrl: String,
)
