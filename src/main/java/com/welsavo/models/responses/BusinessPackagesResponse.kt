/*
 * Extends BaseResponse with an optional DataBusinessPackages payload, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataBusinessPackages

data class BusinessPackagesResponse(
    var _data: DataBusinessPackages? = null
) : BaseResponse()
