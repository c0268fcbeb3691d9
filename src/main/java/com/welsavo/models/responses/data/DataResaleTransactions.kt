/*
 * Adds a nullable record list to Pagination; generated equals and toString ignore the inherited
 * fields.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Pagination
import com.welsavo.models.pojo.ResaleTransaction

data class DataResaleTransactions(
    var records: ArrayList<ResaleTransaction>? = null
) : Pagination()
