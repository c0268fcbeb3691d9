package com.welsavo.models.dto

import com.welsavo.models.domain.Price
import java.math.BigDecimal

data class PriceDto(val amount: BigDecimal, val currency: String) {
    /**
     * Passes amount and currency through as given; no rounding or currency check here.
     */
    fun toDomainPrice(): Price {
        return Price(amount, currency)
    }
}
