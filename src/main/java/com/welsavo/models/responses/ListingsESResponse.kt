/*
 * Response wrapper carrying a nullable DataListingsES payload, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataListingsES

data class ListingsESResponse(var _data: DataListingsES? = null): BaseResponse()
