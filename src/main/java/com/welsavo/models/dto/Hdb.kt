/*
 * Holds details of a housing property, all nullable: sub-type, purchase date, lease term and
 * commencement date, and a nested address.
 */
package com.welsavo.models.dto

import org.threeten.bp.LocalDate

data class Hdb(
        val subPropertyType: SubPropertyType?,

        val purchaseDate: LocalDate?,

        val leaseTerm: Int?,

        val leaseCommencementDate: LocalDate?,

        val address: Address?
) {
    /**
     * Latitude and longitude are strings here, unlike the Double coordinates in the infrastructure
     * address.
     */
    data class Address(
            val unit: String?,
            val floor: String?,
            val block: String?,
            val street: String?,
            val building: String?,
            val postal: String?,
            val latitude: String?,
            val longitude: String?
    )
}
