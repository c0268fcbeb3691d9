/*
 * Wraps a nullable ForgetPwordData payload in a BaseResponse subclass, null by default.
 */
package com.welsavo.models.responses

data class ForgetPwordResponse(var _data: ForgetPwordData? = null) : BaseResponse()
