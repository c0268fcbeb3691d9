/*
 * Carries a nullable list of SGLandlordStampDutyCalculator entries.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Pagination
import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculator

import java.util.ArrayList

/**
 * Paging fields come from the Pagination superclass instead of being declared here.
 */
data class DataSGLandlordStampDutyCalculators(var sgLandlordStampDutyCalculators: ArrayList<SGLandlordStampDutyCalculator>? = null,
): Pagination()
