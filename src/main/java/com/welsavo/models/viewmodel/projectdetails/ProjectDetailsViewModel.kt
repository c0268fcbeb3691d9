/*
 * Reads the country string stored under key spk_country.
 */
package com.welsavo.models.viewmodel.projectdetails

import util2.AppPreferences

internal val AppPreferences.country: String
    get() = getString("spk_country")
