/*
 * Holds a developer profile: id, name, country code, images and texts, all required strings.
 */
package com.welsavo.models.domain

data class Developer(
        val uid: String,
        val name: String,
        val countryCode: String,
        val logo: String,
        val coverPhoto: String,
        val headline: String,
        val description: String
)
