/*
 * Extends BaseResponse with an optional DataServiceCompany payload, null unless one is set.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataServiceCompany

data class ServiceCompanyResponse(var _data: DataServiceCompany? = null) : BaseResponse()
