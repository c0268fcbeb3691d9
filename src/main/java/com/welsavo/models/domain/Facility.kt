/*
 * Holds a facility's id, name and icon URL, all required strings.
 */
package com.welsavo.models.domain

data class Facility(
        val uid: String,
        val name: String,
        val iconUrl: String
)
