/*
 * Response that carries an optional DataBlockedUsers payload, null by default, on BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataBlockedUsers

data class UserBlockedListsResponse(var _data: DataBlockedUsers? = null) : BaseResponse()
