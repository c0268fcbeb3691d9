/*
 * Holds a place as a country code, up to three administrative levels, coordinates and a region
 * identifier, and can be filled from an Address. fromAddress maps state (or province) to level1,
 * city to level2 and district to level3, then returns the same mutated object. Equality and
 * hashing use only the country and the three levels, all lowercased, so equal divisions share a
 * hash. isSuperSetOf tests whether another division sits beneath this one in that hierarchy.
 */
package com.welsavo.models.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressDivision(var countryCode: String? = null, var style: String? = null, var level1: String? = null, var level2: String? = null, var level3: String? = null,
                           var latitude: String? = null, var longitude: String? = null, var nextLevelSample: String? = null, var regionIdentifier: String? = null,
                           var type: Int? = ADDRESS_TYPE_DEFAULT) : Parcelable {
    fun fromAddress(address: Address): AddressDivision {
        countryCode = address.countryCode
        latitude = address.latitude
        longitude = address.longitude
        // A non-null stateName wins even when it is empty; provinceName is used only when
        // stateName is null.
        level1 = if (address.stateName != null) address.stateName else address.provinceName
        level2 = address.cityName
        level3 = address.districtName
        regionIdentifier = address.addressRegion
        return this
    }

    // Compares country and the three levels only, ignoring case
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AddressDivision

        if (countryCode?.lowercase() != other.countryCode?.lowercase()) return false
        if (level1?.lowercase() != other.level1?.lowercase()) return false
        if (level2?.lowercase() != other.level2?.lowercase()) return false
        if (level3?.lowercase() != other.level3?.lowercase()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = countryCode?.lowercase()?.hashCode() ?: 0
        result = 31 * result + (level1?.lowercase()?.hashCode() ?: 0)
        result = 31 * result + (level2?.lowercase()?.hashCode() ?: 0)
        result = 31 * result + (level3?.lowercase()?.hashCode() ?: 0)
        return result
    }

    /**
     * Null, blank text and the literal "null" in any case all count as missing, so "NULL" and "  "
     * both return true.
     */
    fun isFieldNull(field: String?): Boolean {
        return field.isNullOrBlank() || field.equals("null", true)
    }

    // True when item matches this division down to the first level this one leaves empty, and item fills that level
    fun isSuperSetOf(item: AddressDivision): Boolean {
        // The country is compared case-sensitively here, unlike the levels. Example: this = (US,
        // CA, empty level2) and item = (US, ca, SF) match at level1 and return true at level2.
        if (item.countryCode == countryCode) {
            if (isFieldNull(level1) && !isFieldNull(item.level1)) {
                return true
            } else {
                if (item.level1?.lowercase() == level1?.lowercase()) {
                    if (isFieldNull(level2) && !isFieldNull(item.level2)) {
                        return true
                    } else {
                        if (item.level2?.lowercase() == level2?.lowercase()) {
                            // When level3 is filled here, or item has no level3, the chain falls
                            // through to false, so a division is never a superset of itself.
                            if (isFieldNull(level3) && !isFieldNull(item.level3)) {
                                return true
                            }
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    companion object {
        /**
         * Default value of type in the constructor.
         */
        val ADDRESS_TYPE_DEFAULT = 0
        val ADDRESS_TYPE_ANYWHERE = 1

    }
}
