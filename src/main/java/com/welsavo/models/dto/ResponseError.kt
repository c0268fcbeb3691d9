/*
 * An exception carrying a numeric status code and a required, non-null message that overrides
 * Exception.message.
 */
package com.welsavo.models.dto

class ResponseError(val statusCode: Int, override val message: String) : Exception()
