/*
 * Optional activity list that also carries the members it inherits from Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Pagination
import com.welsavo.models.pojo.UserActivity

data class DataActivities(var activities: ArrayList<UserActivity>? = null) : Pagination()
