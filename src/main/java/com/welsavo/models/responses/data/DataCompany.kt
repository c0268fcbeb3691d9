/*
 * Wraps one company, which stays null until it is set.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Company

data class DataCompany(
        var company: Company? = null
)
