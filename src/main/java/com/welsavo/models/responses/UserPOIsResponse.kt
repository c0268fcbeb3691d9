/*
 * Response that carries an optional DataUserPOIsV2 payload, null by default, on BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataUserPOIsV2

data class UserPOIsResponse (var _data: DataUserPOIsV2? = null) : BaseResponse()
