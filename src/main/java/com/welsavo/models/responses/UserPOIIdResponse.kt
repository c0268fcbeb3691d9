/*
 * Response that carries an optional DataUserPOIId payload, null by default, on BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataUserPOIId

data class UserPOIIdResponse (var _data: DataUserPOIId? = null): BaseResponse()
