/*
 * Extends BaseResponse with an optional DataServicePackagesCompleteTree payload, null unless one
 * is set.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataServicePackagesCompleteTree

data class ServicePackagesCompleteTreeResponse(var _data: DataServicePackagesCompleteTree? = null) : BaseResponse()
