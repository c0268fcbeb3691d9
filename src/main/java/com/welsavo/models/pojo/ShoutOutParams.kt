/*
 * Holds the parameters of a shout-out and moves them through an Android Parcel. writeToParcel
 * emits each field in a fixed order. createFromParcel reads the same sequence back, one
 * constructor argument at a time. Most nullable scalars and lists are preceded by a presence int
 * (0 for absent, 1 for present), and lists then carry a count and their elements. The parcel's
 * read position is the only state shared between the two sides, so the write order and the read
 * order must match field for field.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * type and isFlexibleMoveInDate are non-nullable with defaults, so they are written as bare ints
 * without a presence flag.
 */
class ShoutOutParams(

    /**
     * Shout out id
     */
    var shoutout_id: Long? = null,
    /**
     * User id
     */
    var _uid: String? = null,
    var _delete: Boolean? = null,
    var addresses: ArrayList<Address>? = null,
    var budget: String? = null,
    var budgetCurrencyType: Int? = null,
    var description: String? = null,
    var genderTypes: ArrayList<Int>? = null,
    var isFlexibleMoveInDate: Boolean = false,
    var locations: ArrayList<String>? = null,
    var moveInAt: Long? = null,
    var nationalities: ArrayList<String>? = null,
    var numberOfBedrooms: Int? = null,
    var numberOfToilets: Int? = null,
    var numberOfParkingLots: Int? = null,
    var occupations: String? = null,
    var rentRoomType: Int? = null,
    var size: String? = null,
    var sizeUnitType: Int? = null,
    var type: Int = 0,
    var propertyTypes: ArrayList<Int>? = null,
    var subPropertyTypes: ArrayList<Int>? = null,
    // landed property
    var landSize: String? = null
) : Parcelable {
    /**
     * Returning 0 flags no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here must be written at the same position where createFromParcel reads it,
     * or every later value shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For a nullable Long, null writes only 0, while shoutout_id = 42 writes 1 followed by
        // 42L.
        shoutout_id.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(shoutout_id!!)
            }
        }
        out.writeString(_uid)
        _delete.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // After the flag, the Boolean is stored as 1 or 0, so null, false and true encode
                // as 0, then 1,0, then 1,1.
                out.writeInt(if (_delete!!) 1 else 0)
            }
        }
        // A list is written as the flag, then its size, then each Address writing itself. An empty
        // list gives 1,0, which stays distinct from null's 0.
        addresses.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                val size = addresses!!.size
                out.writeInt(size)
                // map is used only for its side effect of writing each address; the resulting list
                // is discarded.
                addresses!!.map {
                    it.writeToParcel(out, flags)
                }
            }
        }

        out.writeString(budget)

        budgetCurrencyType.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(budgetCurrencyType!!)
            }
        }

        out.writeString(description)

        genderTypes.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                val size = genderTypes!!.size
                out.writeInt(size)
                genderTypes!!.map {
                    out.writeInt(it)
                }
            }
        }

        // This is written without a presence flag because the property cannot be null.
        out.writeInt(if (isFlexibleMoveInDate) 1 else 0)

        // writeStringList encodes null on its own, without the 0/1 flag, and is read back with
        // createStringArrayList.
        out.writeStringList(locations)

        moveInAt.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(moveInAt!!)
            }
        }

        out.writeStringList(nationalities)

        numberOfBedrooms.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(numberOfBedrooms!!)
            }
        }

        numberOfToilets.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(numberOfToilets!!)
            }
        }

        numberOfParkingLots.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(numberOfParkingLots!!)
            }
        }

        out.writeString(occupations)

        rentRoomType.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(rentRoomType!!)
            }
        }

        out.writeString(size)

        sizeUnitType.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(sizeUnitType!!)
            }
        }

        // This is a plain int with no flag; the reader takes it with a single readInt.
        out.writeInt(type)

        propertyTypes.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                // These use the same flag, count and elements layout as genderTypes.
                it.forEach { num: Int? -> out.writeInt(num!!) }
            }
        }

        subPropertyTypes.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { num: Int? -> out.writeInt(num!!) }
            }
        }

        // landSize is written last and pairs with the final readString in createFromParcel.
        out.writeString(landSize)
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<ShoutOutParams> {

        override fun createFromParcel(parcel: Parcel): ShoutOutParams {
            // Kotlin evaluates the arguments left to right, so each expression consumes the next
            // parcel values in constructor parameter order.
            return ShoutOutParams(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else arrayListOf<Address>().apply {
                    // The count is read once, when the range is built, and then that many Address
                    // entries are read from the parcel.
                    for (index in 0 until parcel.readInt()) {
                        add(Address.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else arrayListOf<Int>().apply {
                    // Example: the ints 1, 2, 7, 9 produce genderTypes = [7, 9], while a leading 0
                    // produces null and reads nothing more.
                    for (index in 0 until parcel.readInt()) {
                        add(parcel.readInt())
                    }
                },
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else arrayListOf<Int>().apply {
                    for (index in 0 until parcel.readInt()) {
                        add(parcel.readInt())
                    }
                },
                if (parcel.readInt() == 0) null else arrayListOf<Int>().apply {
                    for (index in 0 until parcel.readInt()) {
                        add(parcel.readInt())
                    }
                },
                parcel.readString()
            )
        }

        /**
         * This supplies a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<ShoutOutParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShoutOutParams> = Creator()
    }
}
