/*
 * Holds a postal address as optional text parts, from country code down to postal code, each
 * defaulting to null, plus a required Location.
 */
package com.welsavo.models.domain

data class Address(val countryCode: String? = null,
                   val region: String? = null,
                   val province: String? = null,
                   val city: String? = null,
                   val barangay: String? = null,
                   val district: String? = null,
                   val street: String? = null,
                   val postalCode: String? = null,
                   val location: Location,
                   val country: String? = null)
