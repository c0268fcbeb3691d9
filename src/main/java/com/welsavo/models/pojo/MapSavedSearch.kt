/*
 * Holds a saved map search: its ids and timestamps, owner, name, country, list filters, sorting,
 * nested Fields criteria, locations and addresses. compareFieldsOnly decides whether two searches
 * apply the same filters. It calls sameFields for the nested criteria and ignores ids, timestamps,
 * owner, name, country, the deleted flag, the outer verification flags and type. Fields is an
 * inner class, so every Fields instance is bound to an outer MapSavedSearch. instantiateFields
 * creates one and stores it in fields.
 */
package com.welsavo.models.pojo

class MapSavedSearch {
    var _uid: String? = null
    var _id: Long? = null
    var mapSearch_id: Long? = null
    var _createdAt: Long = 0
    var _updatedAt: Long = 0
    var account_uid: String? = null
    var name: String? = null
    var country: String? = null
    var propertyTypes: ArrayList<Int>? = null
    var listingTypes: ArrayList<Int>? = null
    var sorting: Int = 0
    var isSortOrderAscending: Boolean = false
    var fields: Fields? = null
    var locations: ArrayList<MapSavedSearchLocation>? = null
    var addresses: ArrayList<AddressStateDistrict>? = null
    /**
     * On the JVM the getter is named is_deleted, so Java callers see is_deleted() instead of the
     * default get_deleted().
     */
    @get:JvmName("is_deleted")
    var _deleted: Boolean = false
    var isSingpassVerified : Boolean = false
    var isWelsavoVerified : Boolean = false
    var type: Int = 0
    override fun toString(): String {
        return "MapSavedSearch(_uid=$_uid, _id=$_id, mapSearch_id=$mapSearch_id, _createdAt=$_createdAt, _updatedAt=$_updatedAt, account_uid=$account_uid, name=$name, country=$country, propertyTypes=$propertyTypes, listingTypes=$listingTypes, sorting=$sorting, isSortOrderAscending=$isSortOrderAscending, fields=$fields, locations=$locations, addresses=$addresses, _deleted=$_deleted, type=$type)"
    }


    /**
     * Compares only the filter settings of two searches. The other object must have exactly the
     * same runtime class; otherwise the result is false.
     */
    fun compareFieldsOnly(obj:Any?): Boolean {
        if (this === obj)
            return true
        if (obj == null || this::class.java != obj::class.java)
            return false
        val that = obj as MapSavedSearch
        if (this.sorting != that.sorting) return false
        if (this.isSortOrderAscending != that.isSortOrderAscending) return false
        // ArrayList equality is order-sensitive, so [1, 2] and [2, 1] differ. Two null lists are
        // equal, but null and an empty list are not.
        if (this.propertyTypes != that.propertyTypes) return false
        if (this.listingTypes != that.listingTypes) return false
        // Two null Fields count as equal. Otherwise each criterion in Fields is compared.
        if (if (this.fields != null) that.fields == null || !sameFields(this.fields!!, that.fields!!) else that.fields != null) return false
        if (this.locations == null && that.locations == null) {
            // Neither has locations, so only the addresses below decide.
        } else if (this.locations != null && that.locations == null)
            return false
        else if (this.locations == null && that.locations != null)
            return false
        else if (this.locations!!.size != that.locations!!.size)
            return false
        else
            for (loc in this.locations!!) {
                var match = false
                for (thatLoc in that.locations!!) {
                    if (loc == thatLoc) {
                        match = true
                        break
                    }
                }
                if (!match)
                    return false
            }
        if (this.addresses == null && that.addresses == null)
            return true
        else if (this.addresses != null && that.addresses == null)
            return false
        else if (this.addresses == null && that.addresses != null)
            return false
        else if (this.addresses!!.size != that.addresses!!.size)
            return false
        else
            return this.addresses == that.addresses

    }

    /**
     * Checks all fifteen criteria with ==. Amounts and sizes are compared as text, so "100" and
     * "100.0" differ. List criteria are order-sensitive, and a null criterion matches only null.
     */
    private fun sameFields(a: Fields, b: Fields): Boolean =
        a.maxAmount == b.maxAmount && a.minAmount == b.minAmount &&
            a.amountCurrencyType == b.amountCurrencyType && a.minSize == b.minSize &&
            a.maxSize == b.maxSize && a.numberOfBedrooms == b.numberOfBedrooms &&
            a.numberOfToilets == b.numberOfToilets && a.rentRoomTypes == b.rentRoomTypes &&
            a.subPropertyTypes == b.subPropertyTypes && a.cornerUnit == b.cornerUnit &&
            a.openHouseAvailable == b.openHouseAvailable && a.renovated == b.renovated &&
            a.featured == b.featured && a.isWelsavoVerified == b.isWelsavoVerified &&
            a.isSingpassVerified == b.isSingpassVerified

    /**
     * Replaces any existing criteria with a fresh Fields in which every value is null. The return
     * value is never null, even though the declared type allows it.
     */
    fun instantiateFields(): Fields? {
        fields = Fields()
        return fields
    }

    /**
     * Every criterion is nullable, and null means the search does not set that criterion.
     */
    inner class Fields {
        var maxAmount: String? = null
        var minAmount: String? = null
        var amountCurrencyType: Int? = null
        var minSize: String? = null
        var maxSize: String? = null
        var numberOfBedrooms: ArrayList<Int>? = null
        var numberOfToilets: ArrayList<Int>? = null
        var rentRoomTypes: ArrayList<Int>? = null
        var subPropertyTypes: ArrayList<Int>? = null
        var cornerUnit: Boolean? = null
        var openHouseAvailable: Boolean? = null
        var renovated: Boolean? = null
        var featured: Boolean? = null
        var isWelsavoVerified:Boolean? = null
        var isSingpassVerified:Boolean? = null
        override fun toString(): String {
            return "Fields(maxAmount=$maxAmount, minAmount=$minAmount, amountCurrencyType=$amountCurrencyType, minSize=$minSize, maxSize=$maxSize, numberOfBedrooms=$numberOfBedrooms, numberOfToilets=$numberOfToilets, rentRoomTypes=$rentRoomTypes, subPropertyTypes=$subPropertyTypes, cornerUnit=$cornerUnit, openHouseAvailable=$openHouseAvailable, renovated=$renovated, featured=$featured, isWelsavoVerified=$isWelsavoVerified, isSingpassVerified=$isSingpassVerified)"
        }

    }
}
