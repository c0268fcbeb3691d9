package com.welsavo.models.responses

/**
 * Sign-up response whose optional SignUpRespData payload holds the token.
 */
data class SignUpResponse (var _data: SignUpRespData? = null) : BaseResponse()
