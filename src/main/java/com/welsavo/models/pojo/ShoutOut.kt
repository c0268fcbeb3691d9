/*
 * A mutable record of strings, numeric codes, integer lists, addresses, timestamps and an optional
 * nested User that can be flattened into an Android Parcel and rebuilt from one. writeToParcel
 * writes every property in a fixed order, and Creator.createFromParcel reads them back in that
 * same order, passing them straight into the positional constructor. Adding, removing or
 * reordering a property therefore means changing the writer, the reader and the constructor
 * together. Nullable numbers and most lists are preceded by a 0/1 presence flag, and lists also by
 * an element count. The companion CREATOR hands the Creator to the framework.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel passes its values to this constructor by position, so swapping two parameters
 * of the same type would silently swap their values after a round trip.
 */
data class ShoutOut(var _uid: String? = null, var _id: Long = 0, var _deleted: Boolean = false, var budget: String? = null, var budgetCurrencyType: Int = 0, var description: String? = null,
                    var numberOfBedrooms: Int? = null, var numberOfToilets: Int? = null, var numberOfParkingLots: Int? = null, var occupations: String? = null,
                    var rentRoomType: Int = 0, var size: String? = null, var sizeUnitType: Int = 0, var landSize: String? = null,
                    var propertyTypes: ArrayList<Int>? = null, var subPropertyTypes: ArrayList<Int>? = null,
                    var genderTypes: ArrayList<Int>? = null, var locations: ArrayList<String>? = null, var addresses: ArrayList<Address>? = null,
                    var nationalities: ArrayList<String>? = null, var type: Int = 0, var flags: Int = 0,
                    var moveInAt: Long = 0, var expiredAt: Long = 0, var _createdAt: Long = 0, var _updatedAt: Long = 0, var user_id: Long = 0, var user_uid: String? = null,
                    var user: User? = null, var countryCode: String? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(_uid)
            writeLong(_id)
            // The Boolean is stored as an int; the reader treats any nonzero value as true.
            writeInt((if (_deleted) 1 else 0))
            writeString(budget)
            writeInt(budgetCurrencyType)
            writeString(description)
            // A presence flag keeps null apart from a real value: null writes just 0, while 3
            // writes 1 and then 3, and the reader reads the second int only when the flag is
            // nonzero.
            if (numberOfBedrooms == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(numberOfBedrooms!!)
            }
            if (numberOfToilets == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(numberOfToilets!!)
            }
            if (numberOfParkingLots == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(numberOfParkingLots!!)
            }
            writeString(occupations)
            writeInt(rentRoomType)
            writeString(size)
            writeInt(sizeUnitType)
            writeString(landSize)
            // For example, [2, 5] writes 1, 2, 2, 5 and null writes a single 0. An empty list
            // writes 1, 0, so empty and null stay distinct after reading.
            if (propertyTypes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(propertyTypes!!.size)
                for (i in propertyTypes!!) {
                    writeInt(i)
                }
            }
            if (subPropertyTypes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(subPropertyTypes!!.size)
                for (i in subPropertyTypes!!) {
                    writeInt(i)
                }
            }
            if (genderTypes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(genderTypes!!.size)
                for (i in genderTypes!!) {
                    writeInt(i)
                }
            }
            // writeStringList records null on its own and is matched by createStringArrayList on
            // the read side, so no separate flag is written here.
            writeStringList(locations)
            if (addresses == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(addresses!!.size)
                for (i in addresses!!) {
                    // Each Address writes its own fields inline, and the reader rebuilds it with
                    // Address.CREATOR, so both sides must agree on its layout.
                    i.writeToParcel(dest, flags)
                }
            }
            writeStringList(nationalities)
            writeInt(type)
            // The qualifier is needed because the method's flags parameter shadows the property; a
            // plain flags would write the parcel flags instead.
            writeInt(this@ShoutOut.flags)
            writeLong(moveInAt)
            writeLong(expiredAt)
            writeLong(_createdAt)
            writeLong(_updatedAt)
            writeLong(user_id)
            writeString(user_uid)
            if (user == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The User is written inline after its flag, and the reader rebuilds it only when
                // that flag is nonzero.
                user!!.writeToParcel(dest, flags)
            }
            writeString(countryCode)
        }
    }

    override fun describeContents(): Int {
        // Zero tells the framework that the parcel holds no special objects such as file
        // descriptors.
        return 0
    }

    class Creator : Parcelable.Creator<ShoutOut> {
        override fun createFromParcel(source: Parcel): ShoutOut {
            // Kotlin evaluates arguments left to right, so each read takes the next value in write
            // order. Inside each if, the flag read happens before the value read.
            return ShoutOut(source.readString(), source.readLong(), source.readInt() != 0,
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt().let { count -> ArrayList<Int>(count).apply { for (i in 0 until count) this.add(source.readInt()) } },
                    if (source.readInt() == 0) null else source.readInt().let { count -> ArrayList<Int>(count).apply { for (i in 0 until count) this.add(source.readInt()) } },
                    if (source.readInt() == 0) null else source.readInt().let { count -> ArrayList<Int>(count).apply { for (i in 0 until count) this.add(source.readInt()) } },
                    source.createStringArrayList(),
                    if (source.readInt() == 0) null else source.readInt().let { count -> ArrayList<Address>(count).apply { for (i in 0 until count) this.add(Address.CREATOR.createFromParcel(source)) } },
                    source.createStringArrayList(),
                    source.readInt(),
                    source.readInt(),
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readString(),
                    if (source.readInt() == 0) null else User.CREATOR.createFromParcel(source),
                    source.readString())
        }

        /**
         * The framework uses this to allocate arrays of the requested size, with every slot
         * starting as null.
         */
        override fun newArray(size: Int): Array<ShoutOut?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShoutOut> = Creator()
    }
}
