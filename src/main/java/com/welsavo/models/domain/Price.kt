/*
 * Pairs a money amount with its currency code as an Android Parcelable.
 */
package com.welsavo.models.domain

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class Price(val amount: BigDecimal, val currencyCode: String) : Parcelable
