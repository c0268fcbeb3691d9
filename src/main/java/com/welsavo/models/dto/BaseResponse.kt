/*
 * Generic response envelope that Gson fills from underscore-prefixed JSON keys; data is nullable,
 * so a response may carry no payload.
 */
package com.welsavo.models.dto

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("_data")
    val data: T?,
    @SerializedName("_statusCode")
    val statusCode: Int,
    @SerializedName("_message")
    val message: String
)
