/*
 * Extends BaseResponse with an optional DataBanners payload and an integer _v that defaults to
 * zero.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataBanners

data class BannersResponse(
    var _data: DataBanners? = null,
    var _v: Int = 0
) : BaseResponse()
