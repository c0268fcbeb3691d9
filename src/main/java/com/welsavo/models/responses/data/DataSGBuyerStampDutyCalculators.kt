/*
 * Carries a nullable list of buyer stamp duty calculator records, plus whatever members it
 * inherits by extending Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Pagination
import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculator

data class DataSGBuyerStampDutyCalculators (
        var sgBuyerStampDutyCalculators: ArrayList<SGBuyerStampDutyCalculator>? = null
) : Pagination()
