package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataPackageFullInfo

/**
 * Response from get package info api
 */
data class PackageFullInfoResponse(var _data : DataPackageFullInfo? = null) : BaseResponse()
