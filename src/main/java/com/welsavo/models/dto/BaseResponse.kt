package com.welsavo.models.dto

import ui.SerialKey

/**
 * Keys are underscore-prefixed on the wire, and data may be null.
 */
data class BaseResponse<T>(
    @SerialKey("_data")
    val data: T?,
    @SerialKey("_statusCode")
    val statusCode: Int,
    @SerialKey("_message")
    val message: String
)
