package com.welsavo.models.responses

/**
 * _data defaults to null; check it before reading user, token or methods.
 */
data class LoginResponse2(var _data: LoginRespData? = null): BaseResponse()
