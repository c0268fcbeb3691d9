/*
 * Carries a rental offer between Android components by flattening it into a Parcel, with a
 * secondary constructor that fills only _id and _uid from a JSON object. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, because a Parcel holds no
 * field names and is read back by position. The nested User and Listing are each preceded by a 0/1
 * presence flag, so either may be null. equals, hashCode and toString are written out so that the
 * six occupant arrays are compared, hashed and printed by content.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays
import org.json.JSONException
import org.json.JSONObject

/**
 * The explicit equals, hashCode and toString below replace the ones a data class would generate;
 * those would compare the array properties by reference.
 */
data class Offer (
    var _uid : String? = null,
    var _id : Long = 0L,
    var offer_id : Long = 0L,
    var user_id : Long = 0L,
    var account_uid : String? = null,
    var listing_id : Long = 0L,
    var listing_uid : String? = null,
    var price: String? = null,
    var currencyType: Int = 0,
    var message: String? = null,
    var statusType: Int = 0,
    var type: Int = 0,
    var rentalPaymentPeriodType: Int = 0,
    var rentalPeriod: Long = 0L,
    var rentalPeriodType: Int = 0,
    var rentalMoveInAt: Long = 0L,
    var rentalOccupantsNames: Array<String>? = null,
    var rentalOccupantsAges: IntArray? = null,
    var rentalOccupantsGenderTypes: IntArray? = null,
    var rentalOccupantsRelationshipTypes: IntArray? = null,
    var rentalOccupantsIdentificationNumberTypes: IntArray? = null,
    var rentalOccupantsIdentificationNumbers: Array<String>? = null,
    var _createdAt : Long = 0L,
    var _updatedAt : Long = 0L,
    var confirmedAt: Long = 0L,
    var user : User? = null,
    var listing: Listing? = null
) : Parcelable {

    /* OFFER INITIALIZER - READS ONLY _id AND _uid FROM JSON */
    constructor(userJSObj: JSONObject?) : this() {
        // A null JSON object leaves every property at its constructor default.
        if (userJSObj != null) {
            // Each key is read in its own try block, so a missing or non-numeric _id still lets
            // _uid be read; a failed read is ignored and that property keeps its default (0L or
            // null).
            try {
                this._id = userJSObj.getLong("_id")
            } catch (e: JSONException) {
            }
            try {
                this._uid = userJSObj.getString("_uid")
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * The write order here is the read order in Creator.createFromParcel, position by position. A
     * new property must be added at the same position in both, or every later value is read into
     * the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_uid)
        out.writeLong(_id)
        out.writeLong(offer_id)
        out.writeLong(user_id)
        out.writeString(account_uid)
        out.writeLong(listing_id)
        out.writeString(listing_uid)
        out.writeString(price)
        out.writeInt(currencyType)
        out.writeString(message)
        out.writeInt(statusType)
        out.writeInt(type)
        out.writeInt(rentalPaymentPeriodType)
        out.writeLong(rentalPeriod)
        out.writeInt(rentalPeriodType)
        out.writeLong(rentalMoveInAt)
        // A null array is written with a marker that createStringArray and createIntArray turn
        // back into null, so null and empty occupant arrays survive the round trip as different
        // values.
        out.writeStringArray(rentalOccupantsNames)
        out.writeIntArray(rentalOccupantsAges)
        out.writeIntArray(rentalOccupantsGenderTypes)
        out.writeIntArray(rentalOccupantsRelationshipTypes)
        out.writeIntArray(rentalOccupantsIdentificationNumberTypes)
        out.writeStringArray(rentalOccupantsIdentificationNumbers)
        out.writeLong(_createdAt)
        out.writeLong(_updatedAt)
        out.writeLong(confirmedAt)
        // The 0/1 flag comes first so the reader can skip User.CREATOR when there is no user. The
        // same pattern is used for listing below.
        if (user == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // User writes its own fields into this same Parcel, directly after the flag. They are
            // consumed in place by User.CREATOR.createFromParcel during the read.
            user!!.writeToParcel(out, flags)
        }
        if (listing == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            listing!!.writeToParcel(out, flags)
        }
    }

    /**
     * Returning 0 declares that the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor property, including the nested user and listing through their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Offer) return false

        if (_uid != other._uid) return false
        if (_id != other._id) return false
        if (offer_id != other.offer_id) return false
        if (user_id != other.user_id) return false
        if (account_uid != other.account_uid) return false
        if (listing_id != other.listing_id) return false
        if (listing_uid != other.listing_uid) return false
        if (price != other.price) return false
        if (currencyType != other.currencyType) return false
        if (message != other.message) return false
        if (statusType != other.statusType) return false
        if (type != other.type) return false
        if (rentalPaymentPeriodType != other.rentalPaymentPeriodType) return false
        if (rentalPeriod != other.rentalPeriod) return false
        if (rentalPeriodType != other.rentalPeriodType) return false
        if (rentalMoveInAt != other.rentalMoveInAt) return false
        // Arrays.equals compares element by element. Two null arrays are equal, but a null array
        // and an empty array are not.
        if (!Arrays.equals(rentalOccupantsNames, other.rentalOccupantsNames)) return false
        if (!Arrays.equals(rentalOccupantsAges, other.rentalOccupantsAges)) return false
        if (!Arrays.equals(rentalOccupantsGenderTypes, other.rentalOccupantsGenderTypes)) return false
        if (!Arrays.equals(rentalOccupantsRelationshipTypes, other.rentalOccupantsRelationshipTypes)) return false
        if (!Arrays.equals(rentalOccupantsIdentificationNumberTypes, other.rentalOccupantsIdentificationNumberTypes)) return false
        if (!Arrays.equals(rentalOccupantsIdentificationNumbers, other.rentalOccupantsIdentificationNumbers)) return false
        if (_createdAt != other._createdAt) return false
        if (_updatedAt != other._updatedAt) return false
        if (confirmedAt != other.confirmedAt) return false
        if (user != other.user) return false
        if (listing != other.listing) return false

        return true
    }

    /**
     * Hashes the same properties that equals compares, so equal offers get equal hashes. Each step
     * multiplies the running result by 31 and adds the next property's hash. For example, with
     * _uid null the result starts at 0, and _id = 5 then gives 31 * 0 + 5 = 5.
     */
    override fun hashCode(): Int {
        var result = _uid?.hashCode() ?: 0
        result = 31 * result + _id.hashCode()
        result = 31 * result + offer_id.hashCode()
        result = 31 * result + user_id.hashCode()
        result = 31 * result + (account_uid?.hashCode() ?: 0)
        result = 31 * result + listing_id.hashCode()
        result = 31 * result + (listing_uid?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        // An Int property is added as it is, since its value is its own hash.
        result = 31 * result + currencyType
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + statusType
        result = 31 * result + type
        result = 31 * result + rentalPaymentPeriodType
        result = 31 * result + rentalPeriod.hashCode()
        result = 31 * result + rentalPeriodType
        result = 31 * result + rentalMoveInAt.hashCode()
        // Arrays.hashCode combines the element hashes and returns 0 for a null array, which
        // matches how equals treats two null arrays.
        result = 31 * result + Arrays.hashCode(rentalOccupantsNames)
        result = 31 * result + Arrays.hashCode(rentalOccupantsAges)
        result = 31 * result + Arrays.hashCode(rentalOccupantsGenderTypes)
        result = 31 * result + Arrays.hashCode(rentalOccupantsRelationshipTypes)
        result = 31 * result + Arrays.hashCode(rentalOccupantsIdentificationNumberTypes)
        result = 31 * result + Arrays.hashCode(rentalOccupantsIdentificationNumbers)
        result = 31 * result + _createdAt.hashCode()
        result = 31 * result + _updatedAt.hashCode()
        result = 31 * result + confirmedAt.hashCode()
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (listing?.hashCode() ?: 0)
        return result
    }

    /**
     * Arrays.toString prints the array elements, or "null", instead of the array identity a plain
     * template would show.
     */
    override fun toString(): String {
        return "Offer(_uid=$_uid, _id=$_id, offer_id=$offer_id, user_id=$user_id, account_uid=$account_uid, listing_id=$listing_id, listing_uid=$listing_uid, price=$price, currencyType=$currencyType, message=$message, statusType=$statusType, type=$type, rentalPaymentPeriodType=$rentalPaymentPeriodType, rentalPeriod=$rentalPeriod, rentalPeriodType=$rentalPeriodType, rentalMoveInAt=$rentalMoveInAt, rentalOccupantsNames=${Arrays.toString(rentalOccupantsNames)}, rentalOccupantsAges=${Arrays.toString(rentalOccupantsAges)}, rentalOccupantsGenderTypes=${Arrays.toString(rentalOccupantsGenderTypes)}, rentalOccupantsRelationshipTypes=${Arrays.toString(rentalOccupantsRelationshipTypes)}, rentalOccupantsIdentificationNumberTypes=${Arrays.toString(rentalOccupantsIdentificationNumberTypes)}, rentalOccupantsIdentificationNumbers=${Arrays.toString(rentalOccupantsIdentificationNumbers)}, _createdAt=$_createdAt, _updatedAt=$_updatedAt, confirmedAt=$confirmedAt, user=$user, listing=$listing)"
    }

    class Creator : Parcelable.Creator<Offer> {
        /**
         * Each argument is consumed from the Parcel in the order it is written. Kotlin evaluates
         * arguments left to right, so the reads follow the order of writeToParcel and land in the
         * primary constructor's parameters in that same order.
         */
        override fun createFromParcel(parcel: Parcel): Offer {
            return Offer(
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.createStringArray(),
                    parcel.createIntArray(),
                    parcel.createIntArray(),
                    parcel.createIntArray(),
                    parcel.createIntArray(),
                    parcel.createStringArray(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Listing.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Supplies an empty typed array that Parcel fills when it reads a whole array of Offer
         * objects.
         */
        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = Creator()
    }


}
