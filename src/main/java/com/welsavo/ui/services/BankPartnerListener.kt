/*
 * Implements the adapter's service click callback with an empty body, so each service click is
 * ignored.
 */
package com.welsavo.ui.services

import app.listing.ui.BankPartnerAdapter
import com.welsavo.models.pojo.ServiceItem

class BankPartnerListener : BankPartnerAdapter.OnServiceClickListener {
    override fun onServiceClick(bankPartner: ServiceItem) {
    }

}
