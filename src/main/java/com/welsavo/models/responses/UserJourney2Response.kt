/*
 * Response that carries an optional DataUserJourney2 payload, null by default, on BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataUserJourney2

data class UserJourney2Response (var _data: DataUserJourney2? = null): BaseResponse ()
