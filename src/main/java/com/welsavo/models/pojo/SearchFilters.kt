/*
 * Holds one set of search criteria: a name, integer selectors, price, floor and size bounds, sort
 * settings and two latitude/longitude pairs kept as strings. Every property except the two sort
 * fields and the listener has a custom setter. That setter stores the new value first, then, if a
 * listener is attached and the value really changed, reports the property's integer id through
 * OnFieldChangeListener.searchFilterChange. Assignments made before a listener is attached raise
 * no events. equals and hashCode use only a subset of the properties, and toString prints every
 * property except the listener.
 */
package com.welsavo.models.pojo

open class SearchFilters {

    var name: String? = null
        set(name) {
            // The old value must be read before the assignment, because after field = name the
            // getter already returns the new value.
            val old = this.name
            field = name
            // The value is already stored when this check runs, so with no listener the assignment
            // still takes effect, just without notification.
            if (fieldChangeListener == null)
                return
            // The three clauses together are true exactly when old and new differ, with null
            // counted as its own value. For example, "a"→"b", null→"b" and "a"→null each fire
            // FIELD_NAME (1), while "a"→"a" and null→null fire nothing.
            if (old != null && name != null && old != name || old == null && name != null || old != null && name == null)
                // The notification comes after the field is written, so a listener that reads name
                // inside searchFilterChange sees the new value.
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_NAME)
        }
    /**
     * Int properties notify on any numeric change only. For example, 0→2 fires FIELD_LISTING_TYPE
     * (2), and a second assignment of 2 fires nothing.
     */
    var listingType: Int = 0
        set(listingType) {
            val old = this.listingType
            field = listingType
            if (fieldChangeListener == null)
                return
            if (old != listingType)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_LISTING_TYPE)
        }
    var sliderPriceCurrency: Int = 0
        set(sliderPriceCurrency) {
            val old = this.sliderPriceCurrency
            field = sliderPriceCurrency
            if (fieldChangeListener == null)
                return
            if (old != sliderPriceCurrency)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_SLIDER_PRICE_CURRENCY)
        }
    /**
     * Price bounds are strings, so the change check is textual: "100"→"100.0" fires
     * FIELD_SLIDER_PRICE_LOWER even though both denote the same number.
     */
    var sliderLowerPrice: String? = null
        set(sliderLowerPrice) {
            val old = this.sliderLowerPrice
            field = sliderLowerPrice
            if (fieldChangeListener == null)
                return
            if (old != null && sliderLowerPrice != null && old != sliderLowerPrice
                    || old == null && sliderLowerPrice != null || old != null && sliderLowerPrice == null)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_SLIDER_PRICE_LOWER)
        }
    var sliderUpperPrice: String? = null
        set(sliderUpperPrice) {
            val old = this.sliderUpperPrice
            field = sliderUpperPrice
            if (fieldChangeListener == null)
                return
            if (old != null && sliderUpperPrice != null && old != sliderUpperPrice
                    || old == null && sliderUpperPrice != null || old != null && sliderUpperPrice == null)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_SLIDER_PRICE_UPPER)
        }
    /**
     * Floor bounds are Longs and compared by value, unlike the string-typed price and size bounds.
     */
    var sliderLowerFloor: Long = 0
        set(sliderLowerFloor) {
            val old = this.sliderLowerFloor
            field = sliderLowerFloor
            if (fieldChangeListener == null)
                return
            if (old != sliderLowerFloor)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_SLIDER_FLOOR_LOWER)
        }
    var sliderUpperFloor: Long = 0
        set(sliderUpperFloor) {
            val old = this.sliderUpperFloor
            field = sliderUpperFloor
            if (fieldChangeListener == null)
                return
            if (old != sliderUpperFloor)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_SLIDER_FLOOR_UPPER)
        }
    var sliderSizeType: Int = 0
        set(sliderSizeType) {
            val old = this.sliderSizeType
            field = sliderSizeType
            if (fieldChangeListener == null)
                return
            if (old != sliderSizeType)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_SLIDER_SIZE_TYPE)
        }
    var sliderLowerSize: String? = null
        set(sliderLowerSize) {
            val old = this.sliderLowerSize
            field = sliderLowerSize
            if (fieldChangeListener == null)
                return
            if (old != null && sliderLowerSize != null && old != sliderLowerSize
                    || old == null && sliderLowerSize != null || old != null && sliderLowerSize == null)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_SLIDER_SIZE_LOWER)
        }
    var sliderUpperSize: String? = null
        set(sliderUpperSize) {
            val old = this.sliderUpperSize
            field = sliderUpperSize
            if (fieldChangeListener == null)
                return
            if (old != null && sliderUpperSize != null && old != sliderUpperSize
                    || old == null && sliderUpperSize != null || old != null && sliderUpperSize == null)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_SLIDER_SIZE_UPPER)
        }

    /**
     * Notifies with FIELD_RENT_ROOM_TYPE (11). The setter parameter is named toggleExclusive, but
     * the setter writes only this property.
     */
    var toggleRentRoomType: Int = 0
        set(toggleExclusive) {
            val old = this.toggleRentRoomType
            field = toggleExclusive
            if (fieldChangeListener == null)
                return
            if (old != toggleExclusive)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_RENT_ROOM_TYPE)
        }
    var toggleExclusive: Int = 0
        set(toggleExclusive) {
            val old = this.toggleExclusive
            field = toggleExclusive
            if (fieldChangeListener == null)
                return
            if (old != toggleExclusive)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_EXCLUSIVE)
        }
    var toggleOpenHouse: Int = 0
        set(toggleOpenHouse) {
            val old = this.toggleOpenHouse
            field = toggleOpenHouse
            if (fieldChangeListener == null)
                return
            if (old != toggleOpenHouse)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_OPENHOUSE)
        }

    var toggleRenovated: Int = 0
        set(toggleRenovated) {
            val old = this.toggleRenovated
            field = toggleRenovated
            if (fieldChangeListener == null)
                return
            if (old != toggleRenovated)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_RENOVATED)
        }

    var toggleUnitLocation: Int = 0

        set(toggleUnitLocation) {
            val old = this.toggleUnitLocation
            field = toggleUnitLocation
            if (fieldChangeListener == null)
                return
            if (old != toggleUnitLocation)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_UNIT_LOCATION)
        }

    var toggleFurnishing: Int = 0
        set(toggleFurnishing) {
            val old = this.toggleFurnishing
            field = toggleFurnishing
            if (fieldChangeListener == null)
                return
            if (old != toggleFurnishing)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_FURNISHING)
        }

    var toggleBedroomNumber: Int = 0
        set(toggleBedroomNumber) {
            val old = this.toggleBedroomNumber
            field = toggleBedroomNumber
            if (fieldChangeListener == null)
                return
            if (old != toggleBedroomNumber)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_NUM_BEDROOM)
        }

    var toggleBathroomNumber: Int = 0
        set(toggleBathroomNumber) {
            val old = this.toggleBathroomNumber
            field = toggleBathroomNumber
            if (fieldChangeListener == null)
                return
            if (old != toggleBathroomNumber)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_NUM_BATHROOM)
        }

    /**
     * sortField and sortOrder use default accessors, so changing them never notifies the listener,
     * and equals and hashCode ignore them.
     */
    var sortField: String? = null

    var sortOrder: String? = null


    /**
     * Coordinates are strings, so their change check and their equality are by exact text, not
     * numeric value: "1.5" and "1.50" differ.
     */
    var p1Lat: String? = null
        set(p1Lat) {
            val old = this.p1Lat
            field = p1Lat
            if (fieldChangeListener == null)
                return
            if (old != null && p1Lat != null && old != p1Lat || old == null && p1Lat != null || old != null && p1Lat == null)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_P1_LAT)
        }
    var p1Lng: String? = null
        set(p1Lng) {
            val old = this.p1Lng
            field = p1Lng
            if (fieldChangeListener == null)
                return
            if (old != null && p1Lng != null && old != p1Lng || old == null && p1Lng != null || old != null && p1Lng == null)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_P1_LNG)
        }
    var p2Lat: String? = null
        set(p2Lat) {
            val old = this.p2Lat
            field = p2Lat
            if (fieldChangeListener == null)
                return
            if (old != null && p2Lat != null && old != p2Lat || old == null && p2Lat != null || old != null && p2Lat == null)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_P2_LAT)
        }
    var p2Lng: String? = null
        set(p2Lng) {
            val old = this.p2Lng
            field = p2Lng
            if (fieldChangeListener == null)
                return
            if (old != null && p2Lng != null && old != p2Lng || old == null && p2Lng != null || old != null && p2Lng == null)
                fieldChangeListener!!.searchFilterChange(OnFieldChangeListener.FIELD_P2_LNG)
        }

    /**
     * The single optional receiver of change events. While it is null, setters store values
     * silently, and attaching it later does not replay earlier changes.
     */
    var fieldChangeListener: OnFieldChangeListener? = null

    /**
     * Implementations receive only the id of the changed property, not the old or new value. Any
     * value they need must be read back from the filters object.
     */
    interface OnFieldChangeListener {
        fun searchFilterChange(fieldId: Int)

        /**
         * The ids run from 1 to 22, one per notifying property, and each is passed by exactly one
         * setter.
         */
        companion object {
            const val FIELD_NAME = 1
            const val FIELD_LISTING_TYPE = 2
            const val FIELD_SLIDER_PRICE_CURRENCY = 3
            const val FIELD_SLIDER_PRICE_LOWER = 4
            const val FIELD_SLIDER_PRICE_UPPER = 5
            const val FIELD_SLIDER_FLOOR_LOWER = 6
            const val FIELD_SLIDER_FLOOR_UPPER = 7
            const val FIELD_SLIDER_SIZE_TYPE = 8
            const val FIELD_SLIDER_SIZE_LOWER = 9
            const val FIELD_SLIDER_SIZE_UPPER = 10
            const val FIELD_RENT_ROOM_TYPE = 11
            const val FIELD_EXCLUSIVE = 12
            const val FIELD_OPENHOUSE = 13
            const val FIELD_RENOVATED = 14
            const val FIELD_UNIT_LOCATION = 15
            const val FIELD_FURNISHING = 16
            const val FIELD_NUM_BEDROOM = 17
            const val FIELD_NUM_BATHROOM = 18
            const val FIELD_P1_LAT = 19
            const val FIELD_P1_LNG = 20
            const val FIELD_P2_LAT = 21
            const val FIELD_P2_LNG = 22
        }
    }


    /**
     * Checks run in order and return false at the first difference. Only listingType,
     * sliderPriceCurrency, the price and floor bounds, the bedroom and bathroom numbers and the
     * four coordinates are compared. Name, sliderSizeType, the size bounds, the other toggles, the
     * sort fields and the listener are not. Because of the is check, an instance of a subclass can
     * equal a plain SearchFilters.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj is SearchFilters) {
            if (this.listingType != obj.listingType)
                return false
            if (sliderPriceCurrency != obj.sliderPriceCurrency)
                return false

            // The lower price is compared as text, with null distinct from any string. So "100"
            // and "100.0" are unequal here, even though the same pair would be equal as upper
            // prices.
            if (sliderLowerPrice != null && obj.sliderLowerPrice != null && sliderLowerPrice != obj.sliderLowerPrice
                    || sliderLowerPrice == null && obj.sliderLowerPrice != null || sliderLowerPrice != null && obj.sliderLowerPrice == null)
                return false

            try {
                // Upper prices are compared by numeric value; unparsable values are ignored
                if ((sliderUpperPrice != null && obj.sliderUpperPrice != null && sliderUpperPrice!!.toDouble() != obj.sliderUpperPrice!!.toDouble()
                                || sliderUpperPrice == null && obj.sliderUpperPrice != null))
                    return false
                // Parsing is reached only when both sides are non-null, so the null cases handled
                // here and above never throw.
                if (sliderUpperPrice != null && obj.sliderUpperPrice == null)
                    return false
            } catch (e: Exception) {
                // The exception is only printed, and equals goes on without reporting an error to
                // its caller.
                e.printStackTrace()
            }

            // Floors and room counts are primitives, so plain value comparison is enough here.
            if (sliderLowerFloor != obj.sliderLowerFloor)
                return false
            if (sliderUpperFloor != obj.sliderUpperFloor)
                return false
            if (toggleBedroomNumber != obj.toggleBedroomNumber)
                return false
            if (toggleBathroomNumber != obj.toggleBathroomNumber)
                return false

            // The coordinate checks use the same text-with-null rule as the setters, so an unset
            // coordinate equals only another unset one.
            if (p1Lat != null && obj.p1Lat != null && p1Lat != obj.p1Lat
                    || p1Lat == null && obj.p1Lat != null || p1Lat != null && obj.p1Lat == null)
                return false
            if (p1Lng != null && obj.p1Lng != null && p1Lng != obj.p1Lng
                    || p1Lng == null && obj.p1Lng != null || p1Lng != null && obj.p1Lng == null)
                return false
            if (p2Lat != null && obj.p2Lat != null && p2Lat != obj.p2Lat
                    || p2Lat == null && obj.p2Lat != null || p2Lat != null && obj.p2Lat == null)
                return false
            if (p2Lng != null && obj.p2Lng != null && p2Lng != obj.p2Lng
                    || p2Lng == null && obj.p2Lng != null || p2Lng != null && obj.p2Lng == null)
                return false

            // Reached only when every compared property matched.
            return true
        }
        // Any object that is not a SearchFilters, including null, is unequal.
        return false
    }

    override fun hashCode(): Int {
        // Uses only the properties equals compares. The upper price adds only whether it is set,
        // because equals compares it numerically and ignores unparsable values.
        var result = listingType
        // The usual fold with multiplier 31, in the same property order as equals. Int overflow
        // wraps without error.
        result = 31 * result + sliderPriceCurrency
        result = 31 * result + (sliderLowerPrice?.hashCode() ?: 0)
        // For example, "100" and "100.0", which equals treats as equal, both contribute 1 here,
        // whereas their string hashes would differ and break the equals/hashCode contract.
        result = 31 * result + (if (sliderUpperPrice == null) 0 else 1)
        // Long.hashCode folds the upper and lower 32 bits into one Int.
        result = 31 * result + sliderLowerFloor.hashCode()
        result = 31 * result + sliderUpperFloor.hashCode()
        result = 31 * result + toggleBedroomNumber
        result = 31 * result + toggleBathroomNumber
        result = 31 * result + (p1Lat?.hashCode() ?: 0)
        result = 31 * result + (p1Lng?.hashCode() ?: 0)
        result = 31 * result + (p2Lat?.hashCode() ?: 0)
        result = 31 * result + (p2Lng?.hashCode() ?: 0)
        // With every property at its default, each term is 0, so the result is 0.
        return result
    }

    override fun toString(): String {
        // A null string prints inside the quotes as the text null, e.g. name='null'.
        // '\''.toString() yields the one-character string "'".
        return "SearchFilters{" +
                "name='" + name + '\''.toString() +
                ", listingType=" + listingType +
                ", sliderPriceCurrency=" + sliderPriceCurrency +
                ", sliderLowerPrice='" + sliderLowerPrice + '\''.toString() +
                ", sliderUpperPrice='" + sliderUpperPrice + '\''.toString() +
                ", sliderLowerFloor=" + sliderLowerFloor +
                ", sliderUpperFloor=" + sliderUpperFloor +
                ", sliderSizeType=" + sliderSizeType +
                ", sliderLowerSize='" + sliderLowerSize + '\''.toString() +
                ", sliderUpperSize='" + sliderUpperSize + '\''.toString() +
                ", toggleRentRoomType=" + toggleRentRoomType +
                ", toggleExclusive=" + toggleExclusive +
                ", toggleOpenHouse=" + toggleOpenHouse +
                ", toggleRenovated=" + toggleRenovated +
                ", toggleUnitLocation=" + toggleUnitLocation +
                ", toggleFurnishing=" + toggleFurnishing +
                ", toggleBedroomNumber=" + toggleBedroomNumber +
                ", toggleBathroomNumber=" + toggleBathroomNumber +
                ", sortField='" + sortField + '\''.toString() +
                ", sortOrder='" + sortOrder + '\''.toString() +
                ", p1Lat='" + p1Lat + '\''.toString() +
                ", p1Lng='" + p1Lng + '\''.toString() +
                ", p2Lat='" + p2Lat + '\''.toString() +
                ", p2Lng='" + p2Lng + '\''.toString() +
                '}'.toString()
    }
}
