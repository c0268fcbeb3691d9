/*
 * Holds a code string and a free-form JSON object of booking details.
 */
package com.welsavo.models.retrofit.params

import com.google.gson.JsonObject

data class BookingFormParams (
        var code: String? = null,
        var details : JsonObject? = null
)
