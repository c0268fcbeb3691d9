package com.welsavo.models.viewmodel.projectdetails

import util2.AppPreferences

/** The chosen country's code, "SGP" until a country is chosen. */
fun getCountry(preferences: AppPreferences): String = preferences.country ?: "SGP"
