/*
 * Wraps a nullable DataCompany payload in a BaseResponse subclass, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataCompany

data class CompanyResponse(
    var _data: DataCompany? = null
) : BaseResponse()
