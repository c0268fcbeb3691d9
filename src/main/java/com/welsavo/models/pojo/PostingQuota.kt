/*
 * Flattens a tree of posting quotas into an Android Parcel and rebuilds it from one. Each node
 * writes its children back to back with no length or type header of its own. Its CREATOR must read
 * the values in exactly the order writeToParcel wrote them. Nullable Int quotas and the two
 * top-level branches are each preceded by an int flag: 1 means a value follows and 0 means null.
 * String lists rely on Parcel's own null handling.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class PostingQuota(
    var listing: ListingQuota?,
    var shoutout: ShoutOutQuota?
) : Parcelable {
    /**
     * Holds one ListingTypeQuota per listing category, always in the order sale, homeRental,
     * roomRental. Because these are non-null, no presence flags are written at this level.
     */
    data class ListingQuota(
        var sale: ListingTypeQuota,
        var homeRental: ListingTypeQuota,
        var roomRental: ListingTypeQuota
    ) : Parcelable {
        /**
         * The children are written in a fixed order that createFromParcel below repeats. Swapping
         * either side would shift every later read and rebuild the wrong fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            sale.writeToParcel(parcel, flags)
            homeRental.writeToParcel(parcel, flags)
            roomRental.writeToParcel(parcel, flags)
        }

        /**
         * Returns 0 because none of these classes write file descriptors into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ListingQuota> =
                object : Parcelable.Creator<ListingQuota> {
                    override fun createFromParcel(parcel: Parcel): ListingQuota {
                        return ListingQuota(
                            ListingTypeQuota.CREATOR.createFromParcel(parcel),
                            ListingTypeQuota.CREATOR.createFromParcel(parcel),
                            ListingTypeQuota.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<ListingQuota?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Holds per-country quotas for one listing category. sgp is an SGListingQuota, so the parcel
     * holds sgp's four entries before the two DefaultQuota records for mys and phl.
     */
    data class ListingTypeQuota(
        var sgp: SGListingQuota,
        var mys: DefaultQuota,
        var phl: DefaultQuota
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            sgp.writeToParcel(parcel, flags)
            mys.writeToParcel(parcel, flags)
            phl.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ListingTypeQuota> =
                object : Parcelable.Creator<ListingTypeQuota> {
                    override fun createFromParcel(parcel: Parcel): ListingTypeQuota {
                        return ListingTypeQuota(
                            SGListingQuota.CREATOR.createFromParcel(parcel),
                            DefaultQuota.CREATOR.createFromParcel(parcel),
                            DefaultQuota.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<ListingTypeQuota?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Splits the sgp quota into an hdb pair and a private pair, each a nullable limit plus a
     * nullable list of active uids.
     */
    data class SGListingQuota(
        var hdbQuota: Int?,
        var hdbActiveUids: List<String>?,
        var privateQuota: Int?,
        var privateActiveUids: List<String>?
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A nullable Int is encoded as a flag followed by the value. For example, hdbQuota = 5
            // writes 1 then 5, while null writes only 0.
            hdbQuota?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: run {
                parcel.writeInt(0)
            }
            // A null list is written as a marker that createStringArrayList reads back as null. An
            // empty list comes back as an empty ArrayList.
            parcel.writeStringList(hdbActiveUids)
            privateQuota?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: run {
                parcel.writeInt(0)
            }
            parcel.writeStringList(privateActiveUids)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SGListingQuota> =
                object : Parcelable.Creator<SGListingQuota> {
                    override fun createFromParcel(parcel: Parcel): SGListingQuota {
                        // Kotlin evaluates constructor arguments left to right, so the reads
                        // follow the field order of writeToParcel. The flag is read first, and the
                        // next int is consumed as the value only when the flag is non-zero.
                        return SGListingQuota(
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt()
                            },
                            parcel.createStringArrayList(),
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt()
                            },
                            parcel.createStringArrayList()
                        )
                    }

                    override fun newArray(size: Int): Array<SGListingQuota?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class DefaultQuota(
        var quota: Int?,
        var activeUids: List<String>?
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a presence flag of 1 followed by the value, or a single 0 when absent
            parcel.writeInt(
                quota?.let {
                    parcel.writeInt(1)
                    // The block returns the quota itself, so the outer writeInt writes it right
                    // after the flag. A quota of 0 is still non-null, so it writes 1 then 0, not a
                    // lone 0.
                    it
                } ?: 0
            )
            parcel.writeStringList(activeUids)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DefaultQuota> =
                object : Parcelable.Creator<DefaultQuota> {
                    override fun createFromParcel(parcel: Parcel): DefaultQuota {
                        // Reads the same flag-then-value pair and then the list, matching the two
                        // writes above.
                        return DefaultQuota(
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt()
                            },
                            parcel.createStringArrayList()
                        )
                    }

                    override fun newArray(size: Int): Array<DefaultQuota?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Unlike ListingTypeQuota, all three countries here use DefaultQuota, so the parcel holds
     * three flag, value and list groups.
     */
    data class ShoutOutQuota(
        var sgp: DefaultQuota,
        var mys: DefaultQuota,
        var phl: DefaultQuota
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            sgp.writeToParcel(parcel, flags)
            mys.writeToParcel(parcel, flags)
            phl.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShoutOutQuota> =
                object : Parcelable.Creator<ShoutOutQuota> {
                    override fun createFromParcel(parcel: Parcel): ShoutOutQuota {
                        return ShoutOutQuota(
                            DefaultQuota.CREATOR.createFromParcel(parcel),
                            DefaultQuota.CREATOR.createFromParcel(parcel),
                            DefaultQuota.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<ShoutOutQuota?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Only these two nullable branches get a presence flag, and when it is 0 nothing else is
     * written for that branch. For example, listing = null with shoutout present writes 0, then 1,
     * then the three DefaultQuota records.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listing?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        shoutout?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostingQuota> = object : Parcelable.Creator<PostingQuota> {
            override fun createFromParcel(parcel: Parcel): PostingQuota {
                // Each branch is read only after its flag. A 0 yields null and consumes nothing
                // more, which keeps the following reads aligned with what writeToParcel produced.
                return PostingQuota(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        ListingQuota.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        ShoutOutQuota.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            // Returns an array of nulls of the requested size, as the Creator contract expects.
            override fun newArray(size: Int): Array<PostingQuota?> {
                return arrayOfNulls(size)
            }
        }
    }
}
