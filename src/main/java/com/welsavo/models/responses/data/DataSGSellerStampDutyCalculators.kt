/*
 * Pairs a nullable ArrayList of SGSellerStampDutyCalculator items with the members it inherits
 * from Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Pagination
import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculator

data class DataSGSellerStampDutyCalculators(

        var sgSellerStampDutyCalculators: ArrayList<SGSellerStampDutyCalculator>? = null

) : Pagination()
