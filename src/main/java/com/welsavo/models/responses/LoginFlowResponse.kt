/*
 * Response wrapper pairing a nullable DataLoginFlow payload with an optional userJWT string.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataLoginFlow

data class LoginFlowResponse(var _data: DataLoginFlow? = null, var userJWT: String? = null): BaseResponse()
