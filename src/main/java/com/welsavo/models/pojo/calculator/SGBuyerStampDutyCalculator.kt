/*
 * Stores one stamp duty calculation: purchase amount, date and type, duty figures as strings, and
 * its buyer list.
 */
package com.welsavo.models.pojo.calculator

import java.util.ArrayList

/**
 * Every property has a default, so an empty instance can be built and filled in later.
 */
data class SGBuyerStampDutyCalculator(

		var _id: Long = 0,

		var _uid: String? = null,

		var _createdAt: Long = 0,

		var _updatedAt: Long = 0,

		var _deleted: Boolean = false,

		var user_id: Int = 0,

		var name: String? = null,

		var amount: String? = null,

		var dateBuyingAt: Long = 0,

		var purchaseType: Int = 0,

		var stampDutyAmount: String? = null,

		var additionalStampDutyRate: String? = null,

		var users: ArrayList<SGBuyerStampDutyCalculatorUser>? = null)
