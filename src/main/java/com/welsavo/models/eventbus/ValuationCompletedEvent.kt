/*
 * Holds the outcome of a valuation: a status code, its inputs and result, and the creation time in
 * milliseconds since the epoch. serialize and create convert an instance to and from JSON with
 * Gson, so a round trip keeps the stored timeStamp rather than stamping a new one.
 */
package com.welsavo.models.eventbus

import com.google.gson.Gson
import com.welsavo.models.pojo.ValuationInputs
import com.welsavo.models.pojo.ValuationResult
import java.util.Date

class ValuationCompletedEvent {
    var timeStamp = Date().getTime()
    var status: Int? = null
    var valuationInputs: ValuationInputs? = null
    var valuationResult: ValuationResult? = null

    constructor(status: Int, valuationInputs: ValuationInputs?, valuationResult: ValuationResult?) {
        this.status = status
        this.valuationInputs = valuationInputs
        this.valuationResult = valuationResult
        timeStamp = Date().getTime()
    }

    /**
     * Gson can call this constructor when rebuilding an instance. The status and payload fields
     * stay null unless the JSON supplies them.
     */
    constructor() {
        timeStamp = Date().getTime()
    }

    fun serialize(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    override fun toString(): String {
        return "ValuationCompletedEvent{" +
                "timeStamp=" + timeStamp +
                ", status=" + status +
                ", valuationInputs=" + valuationInputs +
                ", valuationResult=" + valuationResult +
                '}'.toString()
    }

    companion object {
        const val IN_PROGRESS = -1

        const val SUCCESSFUL = 1
        const val UNSUCCESSFUL = 2
        const val DO_NOT_EXISTS = 3

        @JvmStatic
        fun create(serializedData: String?): ValuationCompletedEvent {
            val gson = Gson()
            return gson.fromJson(serializedData, ValuationCompletedEvent::class.java)
        }
    }
}
