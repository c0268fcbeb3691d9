package com.welsavo.models.domain

/**
 * A point in degrees, as the project and infrastructure addresses give it.
 */
data class Location(val latitude: Double, val longitude: Double)
