package com.welsavo.models.responses.elasticsearch

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Class for mapping the response on search when doing a search on elastic search
 */
data class ESProject(

        /**
         * The country of the project
         */
        @SerializedName(CountryKey)
        val country: ESRawString? = null,

        /**
         * The maximum price
         */
        @SerializedName(PriceMaximumKey)
        val price_maximum: ESRawDouble? = null,

        /**
         * Subtitle of the project as displayed in the search result
         */
        @SerializedName(ResultSubtitleKey)
        val result_subtitle: ESRawString? = null,

        /**
         * Whether the project is published
         */
        @SerializedName(IsPublishedKey)
        val is_published: ESRawString? = null,

        /**
         * The country of the address
         */
        @SerializedName(AddressCountryKey)
        val address_country: ESRawString? = null,

        /**
         * The list of logos of the developer
         */
        @SerializedName(DeveloperLogoKey)
        val developer_logo: ESRawStringArray? = null,

        /**
         * The date for the turnover of the project
         */
        @SerializedName(DateTurnoverKey)
        val date_turnover: ESRawString? = null,

        /**
         * The name of the developer
         */
        @SerializedName(DeveloperNameKey)
        val developer_name: ESRawStringArray? = null,

        /**
         * The name of the project as displayed in the search result
         */
        @SerializedName(ResultTitleKey)
        val result_title: ESRawString? = null,

        /**
         * The city of the address
         */
        @SerializedName(AddressCityKey)
        val address_city: ESRawString? = null,

        /**
         * The list of different bedroom available for the project
         */
        @SerializedName(BedroomTypeKey)
        val bedroom_type: ESRawStringArray? = null,

        /**
         * A unique string associated to the project
         */
        @SerializedName(UidKey)
        val uid: ESRawString? = null,

        /**
         * The province of the address
         */
        @SerializedName(AddressProvinceKey)
        val address_province: ESRawString? = null,

        /**
         * The region of the address
         */
        @SerializedName(AddressRegionKey)
        val address_region: ESRawString? = null,

        /**
         * The street of the address
         */
        @SerializedName(AddressStreetKey)
        val address_street: ESRawString? = null,

        /**
         * The list of different type of property available for the project
         */
        @SerializedName(PropertyTypeKey)
        val property_type: ESRawStringArray? = null,

        /**
         * The Url of the featuredImage of the project
         */
        @SerializedName(FeaturedImageUrlKey)
        val featured_image_url: ESRawString? = null,

        /**
         * The list of categories available for the project
         */
        @SerializedName(CategoryKey)
        val category: ESRawStringArray? = null,

        /**
         * The date of publication of the project
         */
        @SerializedName(PublishDateKey)
        val publish_date: ESRawString? = null,

        /**
         * The minimum price
         */
        @SerializedName(PriceMinimumKey)
        val price_minimum: ESRawDouble? = null,

        /**
         * Meta data of the object
         */
        @SerializedName(MetaKey)
        val _meta: ESResultMeta? = null,

        /**
         * The id of the object
         */
        @SerializedName(IdKey)
        val id: ESRawString? = null,


):Parcelable{
    // Holds the JSON key names used by the @SerializedName annotations, and the Parcelable
    // CREATOR. The keys are const because annotation arguments must be compile-time constants.
    companion object {
        const val CountryKey: String = "country"
        const val PriceMaximumKey: String = "price_maximum"
        const val ResultSubtitleKey: String = "result_subtitle"
        const val IsPublishedKey: String = "is_published"
        const val AddressCountryKey: String = "address_country"
        const val DeveloperLogoKey: String = "developer_logo"
        const val DateTurnoverKey: String = "date_turnover"
        const val DeveloperNameKey: String = "developer_name"
        const val ResultTitleKey: String = "result_title"
        const val AddressCityKey: String = "address_city"
        const val BedroomTypeKey: String = "bedroom_type"
        const val UidKey: String = "uid"
        const val AddressProvinceKey: String = "address_province"
        const val AddressRegionKey: String = "address_region"
        const val AddressStreetKey: String = "address_street"
        const val PropertyTypeKey: String = "property_type"
        const val FeaturedImageUrlKey: String = "featured_image_url"
        const val CategoryKey: String = "category"
        const val PublishDateKey: String = "publish_date"
        const val PriceMinimumKey: String = "price_minimum"
        /**
         * The only key whose value is an ESResultMeta instead of a raw wrapper, so it is parceled
         * and mapped through that type's own methods.
         */
        const val MetaKey: String = "_meta"
        const val IdKey: String = "id"
        @JvmField val CREATOR: Parcelable.Creator<ESProject> = object : Parcelable.Creator<ESProject> {
            // For each of the 22 constructor arguments, reads one int: zero means null and nothing
            // more is read for that slot, and any other value hands the parcel to that property's
            // own CREATOR, which consumes the wrapper's bytes. Kotlin evaluates arguments left to
            // right, so the line order here is the read order and must match writeToParcel. For
            // example, if country was null and price_maximum was set, the parcel starts with 0,
            // then 1, then price_maximum's data.
            override fun createFromParcel(source: Parcel): ESProject  = ESProject(
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawDouble.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawStringArray.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawStringArray.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawStringArray.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawStringArray.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawStringArray.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawDouble.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESResultMeta.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else ESRawString.CREATOR.createFromParcel(source) }
        )
            // Used by Parcel when it reads arrays of ESProject; every slot starts null, and a size
            // of 0 gives an empty array.
            override fun newArray(size: Int): Array<ESProject?> = arrayOfNulls(size)
        }
    }

    /**
     * Map to domain object
     */
    fun toDomainEsProject(): com.welsavo.models.pojo.ESProject =
            com.welsavo.models.pojo.ESProject(
                country?.raw,
                price_maximum?.raw?.toDouble()?.let { BigDecimal(it) },
                result_subtitle?.raw,
                is_published?.raw,
                address_country?.raw,
                developer_logo?.raw,
                date_turnover?.raw,
                developer_name?.raw,
                result_title?.raw,
                address_city?.raw,
                bedroom_type?.raw,
                uid?.raw,
                address_province?.raw,
                address_region?.raw,
                address_street?.raw,
                property_type?.raw,
                featured_image_url?.raw,
                category?.raw,
                publish_date?.raw,
                price_minimum?.raw?.toDouble()?.let { BigDecimal(it) },
                _meta?.toDomainResultMeta(),
                id?.raw

            )

    // Returns 0, so this class sets no CONTENTS_FILE_DESCRIPTOR flag.
    override fun describeContents(): Int = 0

    // Mirrors createFromParcel property by property and forwards flags unchanged to every nested
    // wrapper, so each wrapper's write must match its own CREATOR's read.
    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        // A null property costs only a 0 flag and writes no payload, which is why the reader must
        // not call a CREATOR for that slot.
        if (country == null) dest.writeInt(0)
        else {
            // Writes 1 as the presence marker, though the reader treats any non-zero value as
            // present.
            dest.writeInt(1)
            // The null check above smart-casts the val to non-null, so the wrapper can write
            // itself directly after the flag.
            country.writeToParcel(dest , flags)
        }
        // Second slot is an ESRawDouble, so the reader's second line must use ESRawDouble.CREATOR
        // and not the string creator used around it.
        if (price_maximum == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            price_maximum.writeToParcel(dest , flags)
        }
        if (result_subtitle == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            result_subtitle.writeToParcel(dest , flags)
        }
        if (is_published == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            is_published.writeToParcel(dest , flags)
        }
        if (address_country == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            address_country.writeToParcel(dest , flags)
        }
        // developer_logo is an ESRawStringArray; its CREATOR reads the array payload written here.
        if (developer_logo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            developer_logo.writeToParcel(dest , flags)
        }
        if (date_turnover == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            date_turnover.writeToParcel(dest , flags)
        }
        // developer_name is an array wrapper like developer_logo, unlike the single-string
        // wrappers on either side of it.
        if (developer_name == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            developer_name.writeToParcel(dest , flags)
        }
        if (result_title == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            result_title.writeToParcel(dest , flags)
        }
        if (address_city == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            address_city.writeToParcel(dest , flags)
        }
        // bedroom_type is the third array wrapper; a type mismatch between this write and the
        // eleventh read would corrupt every later slot.
        if (bedroom_type == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            bedroom_type.writeToParcel(dest , flags)
        }
        if (uid == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            uid.writeToParcel(dest , flags)
        }
        if (address_province == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            address_province.writeToParcel(dest , flags)
        }
        if (address_region == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            address_region.writeToParcel(dest , flags)
        }
        if (address_street == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            address_street.writeToParcel(dest , flags)
        }
        // property_type, sixteenth in order, is another array wrapper, matching the
        // ESRawStringArray.CREATOR call in the same position of the reader.
        if (property_type == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            property_type.writeToParcel(dest , flags)
        }
        if (featured_image_url == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            featured_image_url.writeToParcel(dest , flags)
        }
        // category is the last array wrapper in the sequence and is read back with
        // ESRawStringArray.CREATOR in position eighteen.
        if (category == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            category.writeToParcel(dest , flags)
        }
        if (publish_date == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            publish_date.writeToParcel(dest , flags)
        }
        // price_minimum is the second ESRawDouble and sits twentieth, far from price_maximum, so
        // both positions must be checked when the double wrapper changes.
        if (price_minimum == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            price_minimum.writeToParcel(dest , flags)
        }
        // _meta goes through ESResultMeta's own writeToParcel, which must stay symmetric with
        // ESResultMeta.CREATOR for the flag-then-payload scheme to hold.
        if (_meta == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            _meta.writeToParcel(dest , flags)
        }
        // id is written last, so the final line of createFromParcel must read an ESRawString. Any
        // extra bytes left by a nested wrapper would not be detected here, because nothing after
        // this reads them.
        if (id == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            id.writeToParcel(dest , flags)
        }
    }

}
