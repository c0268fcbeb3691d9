/*
 * Extends BaseResponse with an optional DataServicePackages payload, null unless one is set.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataServicePackages

data class ServicePackagesResponse(var _data: DataServicePackages? = null) : BaseResponse()
