/*
 * Response that carries an optional DataUserJourneys2 payload, null by default, on BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataUserJourneys2

data class UserJourneys2Response (var _data: DataUserJourneys2? = null) : BaseResponse()
