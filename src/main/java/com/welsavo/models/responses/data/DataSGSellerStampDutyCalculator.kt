/*
 * Wraps one optional SGSellerStampDutyCalculator that defaults to null when omitted.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculator

data class DataSGSellerStampDutyCalculator(

        var sgSellerStampDutyCalculator : SGSellerStampDutyCalculator?= null

)
