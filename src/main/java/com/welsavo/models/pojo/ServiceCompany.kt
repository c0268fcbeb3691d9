/*
 * ServiceCompany holds one record with a company id, a service id, page names, display text,
 * ordering values, flags and optional nested ServiceGeneral and Company objects, and converts it
 * to and from JSON and Android Parcels. fromJSON fills an existing instance in place, so a caller
 * builds one with the defaulted constructor and then loads it; any key that is missing keeps the
 * field's current value. The Parcel path is positional: writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order and with the same types. equals and hashCode
 * compare the same field set, including the nested objects.
 */
package com.welsavo.models.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * Every constructor parameter has a default, so ServiceCompany() gives an empty instance for
 * fromJSON to fill. Because the fields are mutable vars, changing one after the object is stored
 * in a hash-based collection changes its hashCode.
 */
@SuppressWarnings("unused")
data class ServiceCompany constructor(
		var _uid: String? = null,
		var _id: Long = 0,
		var _createdAt: Long = 0,
		var _updatedAt: Long = 0,
		var _deleted: Boolean = false,
		var company_id: Long = 0,
		var service_id: Long = 0,
		var pageName: String? = null,
		var pageCountry: String? = null,
		var bookingPageName: String? = null,
		var bookingPageCountry: String? = null,
		var bookingSuccessPageName: String? = null,
		var bookingSuccessPageCountry: String? = null,
		var name: String? = null,
		var description: String? = null,
		var priceDescription: String? = null,
		var submission: String? = null,
		var orangeHighlightTag: String? = null,
		var blueHighlightTag: String? = null,
		var companyOrdering: Int = 0,
		var serviceOrdering: Int = 0,
		var flags: Int = 0,
		var service: ServiceGeneral? = null,
		var company: Company? = null

) : Parcelable
{
    // Returning 0 declares that the parcelled form holds no file descriptors.
    override fun describeContents() = 0

    // Uses reference identity as a fast path, then compares fields one at a time and returns false
    // at the first difference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceCompany) return false

        if (_uid != other._uid) return false
        if (_id != other._id) return false
        if (_createdAt != other._createdAt) return false
        if (_updatedAt != other._updatedAt) return false
        if (_deleted != other._deleted) return false
        if (company_id != other.company_id) return false
        if (service_id != other.service_id) return false
        if (pageName != other.pageName) return false
        if (pageCountry != other.pageCountry) return false
        if (bookingPageName != other.bookingPageName) return false
        if (bookingPageCountry != other.bookingPageCountry) return false
        if (bookingSuccessPageName != other.bookingSuccessPageName) return false
        if (bookingSuccessPageCountry != other.bookingSuccessPageCountry) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (priceDescription != other.priceDescription) return false
        if (submission != other.submission) return false
        if (orangeHighlightTag != other.orangeHighlightTag) return false
        if (blueHighlightTag != other.blueHighlightTag) return false
        if (companyOrdering != other.companyOrdering) return false
        if (serviceOrdering != other.serviceOrdering) return false
        if (flags != other.flags) return false
        // For the nested objects, this comparison calls ServiceGeneral.equals and Company.equals.
        // Two nulls count as equal.
        if (service != other.service) return false
        if (company != other.company) return false

        return true
    }

    // Folds the fields in the same order that equals compares them, using result = 31 * result +
    // fieldHash and letting Int overflow wrap. For example, with _uid null and _id = 5, the value
    // after the second step is 31 * 0 + 5 = 5. Equal objects therefore always get equal hashes.
    override fun hashCode(): Int {
        var result = _uid?.hashCode() ?: 0
        result = 31 * result + _id.hashCode()
        result = 31 * result + _createdAt.hashCode()
        result = 31 * result + _updatedAt.hashCode()
        // The Boolean contributes 1 for true and 0 for false.
        result = 31 * result + (if (_deleted) 1 else 0)
        result = 31 * result + company_id.hashCode()
        result = 31 * result + service_id.hashCode()
        result = 31 * result + (pageName?.hashCode() ?: 0)
        result = 31 * result + (pageCountry?.hashCode() ?: 0)
        result = 31 * result + (bookingPageName?.hashCode() ?: 0)
        result = 31 * result + (bookingPageCountry?.hashCode() ?: 0)
        result = 31 * result + (bookingSuccessPageName?.hashCode() ?: 0)
        result = 31 * result + (bookingSuccessPageCountry?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (priceDescription?.hashCode() ?: 0)
        result = 31 * result + (submission?.hashCode() ?: 0)
        result = 31 * result + (orangeHighlightTag?.hashCode() ?: 0)
        result = 31 * result + (blueHighlightTag?.hashCode() ?: 0)
        // Int fields are their own hash, so they are added directly.
        result = 31 * result + companyOrdering
        result = 31 * result + serviceOrdering
        result = 31 * result + flags
        result = 31 * result + (service?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        return result
    }



	// Each key is read in its own try block, so a missing key or a value of the wrong type skips
	// only that field and leaves its previous value in place. Calling this on a reused instance
	// can therefore mix old and new values.
	fun fromJSON(jsonObject: JSONObject) {
        // getString throws JSONException when the key is absent, and the empty catch swallows it.
        // The same pattern holds for every line below.
        try { _uid = jsonObject.getString("_uid") } catch(e: JSONException) { }
        try { _id = jsonObject.getLong("_id") } catch(e: JSONException) { }
        try { _createdAt = jsonObject.getLong("_createdAt") } catch(e: JSONException) { }
        try { _updatedAt = jsonObject.getLong("_updatedAt") } catch(e: JSONException) { }
        try { _deleted = jsonObject.getBoolean("_deleted") } catch(e: JSONException) { }
        try { company_id = jsonObject.getLong("company_id") } catch(e: JSONException) { }
        try { service_id = jsonObject.getLong("service_id") } catch(e: JSONException) { }
        try { pageName = jsonObject.getString("pageName") } catch(e: JSONException) { }
        try { pageCountry = jsonObject.getString("pageCountry") } catch(e: JSONException) { }
        try { bookingPageName = jsonObject.getString("bookingPageName") } catch(e: JSONException) { }
        try { bookingPageCountry = jsonObject.getString("bookingPageCountry") } catch(e: JSONException) { }
        try { name = jsonObject.getString("name") } catch(e: JSONException) { }
        try { description = jsonObject.getString("description") } catch(e: JSONException) { }
        try { priceDescription = jsonObject.getString("priceDescription") } catch(e: JSONException) { }
        try { priceDescription = jsonObject.getString("priceDescription") } catch(e: JSONException) { }
        try { orangeHighlightTag = jsonObject.getString("orangeHighlightTag") } catch(e: JSONException) { }
        try { blueHighlightTag = jsonObject.getString("blueHighlightTag") } catch(e: JSONException) { }
        try { submission = jsonObject.getString("submission") } catch(e: JSONException) { }
        try { companyOrdering = jsonObject.getInt("companyOrdering") } catch(e: JSONException) { }
        try { serviceOrdering = jsonObject.getInt("serviceOrdering") } catch(e: JSONException) { }
        try { bookingSuccessPageCountry = jsonObject.getString("bookingSuccessPageCountry") } catch(e: JSONException) { }
        try { bookingSuccessPageName= jsonObject.getString("bookingSuccessPageName") } catch(e: JSONException) { }
    }

	// Builds a fresh JSONObject from the current field values and does not modify this instance.
	fun toJSON(): JSONObject {
		val jsonObj = JSONObject()
        // With Android's JSONObject, putting a null value removes the key instead of storing JSON
        // null, so null string fields are absent from the output. A later fromJSON then leaves
        // those fields unchanged.
        try { jsonObj.put("_uid", _uid) } catch(e: JSONException) { }
        try { jsonObj.put("_id", _id) } catch(e: JSONException) { }
        try { jsonObj.put("_createdAt", _createdAt) } catch(e: JSONException) { }
        try { jsonObj.put("_updatedAt", _updatedAt) } catch(e: JSONException) { }
        try { jsonObj.put("_deleted", _deleted) } catch(e: JSONException) { }
        try { jsonObj.put("company_id", company_id) } catch(e: JSONException) { }
        try { jsonObj.put("service_id", service_id) } catch(e: JSONException) { }
        try { jsonObj.put("pageName", pageName) } catch(e: JSONException) { }
        try { jsonObj.put("pageCountry", pageCountry) } catch(e: JSONException) { }
        try { jsonObj.put("bookingPageName", bookingPageName) } catch(e: JSONException) { }
        try { jsonObj.put("bookingPageCountry", bookingPageCountry) } catch(e: JSONException) { }
        try { jsonObj.put("name", name) } catch(e: JSONException) { }
        try { jsonObj.put("description", description) } catch(e: JSONException) { }
        try { jsonObj.put("priceDescription", priceDescription) } catch(e: JSONException) { }
        try { jsonObj.put("submission", submission) } catch(e: JSONException) { }
        try { jsonObj.put("priceDescription", priceDescription) } catch(e: JSONException) { }
        try { jsonObj.put("orangeHighlightTag", orangeHighlightTag) } catch(e: JSONException) { }
        try { jsonObj.put("blueHighlightTag", blueHighlightTag) } catch(e: JSONException) { }
        try { jsonObj.put("companyOrdering", companyOrdering) } catch(e: JSONException) { }
        try { jsonObj.put("serviceOrdering", serviceOrdering) } catch(e: JSONException) { }
        try { jsonObj.put("bookingSuccessPageCountry", bookingSuccessPageCountry) } catch(e: JSONException) { }
        try { jsonObj.put("bookingSuccessPageName", bookingSuccessPageName) } catch(e: JSONException) { }
        return jsonObj
	}

    // The write order here is the read order in createFromParcel. Inserting, removing or
    // reordering a field means making the matching change there too, or every later field is read
    // from the wrong position.
    override fun writeToParcel(out: Parcel, parcelableFlags: Int) {
		out.writeString(_uid)
		out.writeLong(_id)
		out.writeLong(_createdAt)
		out.writeLong(_updatedAt)
		// A Boolean is written as an Int, 1 or 0. The reader treats any nonzero value as true.
		out.writeInt(if (_deleted == true) 1 else 0)
		out.writeLong(company_id)
		out.writeLong(service_id)
		out.writeString(pageName)
		out.writeString(pageCountry)
		out.writeString(bookingPageName)
		out.writeString(bookingPageCountry)
        out.writeString(bookingSuccessPageName)
        out.writeString(bookingSuccessPageCountry)
		out.writeString(name)
		out.writeString(description)
		out.writeString(priceDescription)
        out.writeString(submission)
		out.writeString(orangeHighlightTag)
		out.writeString(blueHighlightTag)
		out.writeInt(companyOrdering)
		out.writeInt(serviceOrdering)
		out.writeInt(flags)

		// Nested objects may be null, so each one is preceded by a 1/0 presence marker. The nested
		// body is written only when the marker is 1, which keeps the reader from consuming bytes
		// that were never written.
		var notNull = if (service != null) 1 else 0
        out.writeInt(notNull)
        if(service != null)
            // The nested object writes its own fields inline into the same Parcel, right after the
            // marker.
            service!!.writeToParcel(out, parcelableFlags)

        notNull = if (company != null) 1 else 0
        out.writeInt(notNull)
        if(company != null)
            company!!.writeToParcel(out, parcelableFlags)
	}


    companion object {
		@JvmField val CREATOR: Parcelable.Creator<ServiceCompany> = object : Parcelable.Creator<ServiceCompany> {
		// Arguments are read positionally and map one-to-one onto the constructor parameters: one
		// String, three Longs, an Int for _deleted, two Longs, twelve Strings, three Ints, and
		// then the two marker-guarded nested objects. Kotlin evaluates arguments left to right,
		// which keeps this order aligned with writeToParcel.
		override fun createFromParcel(input: Parcel): ServiceCompany {
			return ServiceCompany(
					input.readString(),
					input.readLong(),
					input.readLong(),
					input.readLong(),
					input.readInt() != 0,
					input.readLong(),
					input.readLong(),
					input.readString(),
					input.readString(),
					input.readString(),
					input.readString(),
                    input.readString(),
                    input.readString(),
					input.readString(),
					input.readString(),
					input.readString(),
					input.readString(),
					input.readString(),
					input.readString(),
                    input.readInt(),
                    input.readInt(),
                    input.readInt(),

            (if (input.readInt() != 0) ServiceGeneral.CREATOR.createFromParcel(input) else null),
            (if (input.readInt() != 0) parcelableCreator<Company>().createFromParcel(input) else null)
				)
		}

		// Returns an array of nulls that the Parcel machinery fills when it reads typed arrays.
		override fun newArray(size: Int): Array<ServiceCompany?> {
			return arrayOfNulls(size)
		}
	}

    }
}
