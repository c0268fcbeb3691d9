/*
 * Wraps one optional ServiceCompany in companyService, which stays null unless assigned.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ServiceCompany

data class DataServiceCompany (
    var companyService: ServiceCompany? = null
)
