/*
 * Extends BaseResponse with an optional DataServiceFullInfo payload, null unless one is set.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataServiceFullInfo

data class ServiceFullInfoResponse(var _data: DataServiceFullInfo? = null) : BaseResponse()
