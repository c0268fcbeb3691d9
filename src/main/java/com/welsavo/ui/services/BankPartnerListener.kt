package com.welsavo.ui.services

import app.listing.ui.ServiceAdapter2
import com.welsavo.models.pojo.ServiceItem

/**
 * Click listener that ignores every click; onServiceClick has an empty body.
 */
class BankPartnerListener : ServiceAdapter2.OnServiceClickListener {
    override fun onServiceClick(bankPartner: ServiceItem) {
    }

}
