/*
 * Carries a local action request: a tag plus an integer action code from the companion constants,
 * with an optional search type, search filters, listing and string extras that only some actions
 * fill in. The four optional properties default to null, so callers pass only what their action
 * needs.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.pojo.Listing
import com.welsavo.models.retrofit.params.SearchParams

data class LocalTriggerActionEvent(
    var tag: String,
    var action: Int,
    var searchType: Int? = null,
    var filters: SearchParams? = null,
    var listing: Listing? = null,
    var extras: HashMap<String, String>? = null
) {

    /**
     * Action codes are compared by value, so each must stay distinct; LOCAL_POST_SHOUTOUT takes 8,
     * the gap between 7 and 9.
     */
    companion object {
        const val LOCAL_SEARCH = 1
        const val LOCAL_POST_LISTING = 2

        const val LOCAL_CALCULATE_CASH_PROCEEDS = 3
        const val LOCAL_CALCULATE_AFFORDABILITY = 4
        const val LOCAL_CALCULATOR_AFFORDABILITY_DISCLAIMER = 5

        const val LOCAL_POPUP_CONTEST_AUG = 6
        const val LOCAL_MORTGAGE_BANK_RATES = 7
        const val LOCAL_OPEN_CHAT = 9

        const val LOCAL_HOME_LOAN_CALCULATOR = 10
        const val LOCAL_CALCULATOR_SERVICES = 11
        const val LOCAL_VALUATION = 12
        const val LOCAL_BUYER_STAMP_DUTY_CALCULATOR = 13
        const val LOCAL_SELLER_STAMP_DUTY_CALCULATOR = 14
        const val LOCAL_VIEW_SHOUTOUTS = 15
        const val LOCAL_POST_SHOUTOUT = 8
    }


    override fun toString(): String {
        return "LocalTriggerActionEvent{" +
                "tag='" + tag + '\'' +
                ", action=" + action +
                ", searchType=" + searchType +
                ", filters=" + filters +
                ", listing=" + listing +
                ", extras=" + extras +
                '}'
    }
}
