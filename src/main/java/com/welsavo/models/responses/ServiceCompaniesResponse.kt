/*
 * Extends BaseResponse with an optional DataServiceCompanies payload, null unless one is set.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataServiceCompanies

data class ServiceCompaniesResponse(var _data: DataServiceCompanies? = null) : BaseResponse()
