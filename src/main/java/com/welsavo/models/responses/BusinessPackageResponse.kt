/*
 * Adds one optional DataBusinessPackage payload to BaseResponse; equals and copy look only at this
 * payload.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataBusinessPackage

data class BusinessPackageResponse(
    var _data: DataBusinessPackage? = null
) : BaseResponse()
