/*
 * Extends BaseResponse with an optional DataServicePackageFullInfo payload, null unless one is
 * set.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataServicePackageFullInfo

data class ServicePackageFullInfoResponse(var _data: DataServicePackageFullInfo? = null) : BaseResponse()
