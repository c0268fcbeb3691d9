/*
 * Lets a four-level tree pass through an Android Parcel: the group holds Package entries, each
 * Package holds Service entries, and each Service holds CompanyService leaves. Each type writes
 * its own fields, then its child array, and its Creator reads them back in the same order, handing
 * each child to that child type's CREATOR. Reads go by position, so each writer and its reader
 * must stay in step. Adding, removing or reordering one field shifts every later value in the
 * parcel, including the values of sibling and parent objects.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * The fields are mutable vars with defaults, so a tree can be built empty and filled in later.
 */
data class ServicePackageGroupCompleteTree(
        var _uid: String? = null,
        var _id: Long = 0,
        var tags: Array<String>? = null,
        var packages: Array<Package>? = null,
        var flags: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is _uid, _id, tags, packages, flags, and Creator.createFromParcel must read
     * in exactly this order.
     */
    override fun writeToParcel(out: Parcel, parcelFlags: Int) {
        out.writeString(this._uid)
        out.writeLong(this._id)
        // writeStringArray also encodes a null array, so createStringArray in the Creator gives
        // back null rather than an empty array.
        out.writeStringArray(this.tags)

        // A 0/1 marker is written first so that a null array and an empty array stay distinct:
        // null writes just 0, while an empty array writes 1 then 0.
        if (this.packages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.packages!!.size)
            // Each Package writes itself inline, with its Services nested inside it, so for two
            // packages the parcel holds 1, 2, then the full record of the first package and then
            // of the second.
            this.packages!!.forEach { it.writeToParcel(out, parcelFlags) }
        }

        out.writeInt(flags)
    }

     class Creator : Parcelable.Creator<ServicePackageGroupCompleteTree> {
        override fun createFromParcel(parcel: Parcel): ServicePackageGroupCompleteTree {
            val uid = parcel.readString()
            val uuid = parcel.readLong()
            val tags = parcel.createStringArray()

            var packages: Array<Package>? = null

            // Any nonzero marker counts as present, and only then is a count read.
            if (parcel.readInt() != 0) {
                val len = parcel.readInt()
                // Array's init lambda runs in index order, so elements are read back in the order
                // writeToParcel wrote them.
                packages = Array(len) { Package.CREATOR.createFromParcel(parcel) }
            }

            val flags = parcel.readInt()

            return ServicePackageGroupCompleteTree(uid, uuid, tags, packages, flags)
        }

        override fun newArray(size: Int): Array<ServicePackageGroupCompleteTree?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Middle level of the tree: it sits inside Package.services and holds CompanyService leaves,
     * using the same marker-count-elements layout for its child array.
     */
    data class Service(
            var _uid: String? = null,
            var _id: Long = 0,
            var tags: Array<String>? = null,
            var companyServices: Array<CompanyService>? = null,
            var flags: Int = 0
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            out.writeString(this._uid)
            out.writeLong(this._id)
            out.writeStringArray(this.tags)
            // Same null-versus-empty encoding as the top level: 0 alone for null, or 1, the size
            // and then each element.
            if (this.companyServices == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this.companyServices!!.size)
                this.companyServices!!.forEach { it.writeToParcel(out, parcelFlags) }
            }

            out.writeInt(flags)
        }

        class Creator : Parcelable.Creator<Service> {
            override fun createFromParcel(parcel: Parcel): Service {
                val uid = parcel.readString()
                val uuid = parcel.readLong()
                val tags = parcel.createStringArray()
                var companyServices: Array<CompanyService>? = null
                if (parcel.readInt() != 0) {
                    val len = parcel.readInt()
                    companyServices = Array(len) { CompanyService.CREATOR.createFromParcel(parcel) }
                }
                val flags = parcel.readInt()
                return Service(uid, uuid, tags, companyServices, flags)
            }

            override fun newArray(size: Int): Array<Service?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Service> = Creator()
        }
    }

    /**
     * Second level of the tree: it is held in the group's packages and holds Service entries.
     */
    data class Package(
            var _uid: String? = null,
            var _id: Long = 0,
            var tags: Array<String>? = null,
            var services: Array<Service>? = null,
            var flags: Int = 0
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            out.writeString(this._uid)
            out.writeLong(this._id)
            out.writeStringArray(this.tags)

            if (this.services == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this.services!!.size)
                this.services!!.forEach { it.writeToParcel(out, parcelFlags) }
            }

            out.writeInt(flags)
        }

        class Creator : Parcelable.Creator<Package> {
            override fun createFromParcel(parcel: Parcel): Package {
                val uid = parcel.readString()
                val uuid = parcel.readLong()
                val tags = parcel.createStringArray()
                var services: Array<Service>? = null
                if (parcel.readInt() != 0) {
                    val len = parcel.readInt()
                    // Each Service pulls its own CompanyService children from the parcel before
                    // the next Service is read, mirroring the nested writes.
                    services = Array(len) { Service.CREATOR.createFromParcel(parcel) }
                }
                val flags = parcel.readInt()
                return Package(uid, uuid, tags, services, flags)
            }

            override fun newArray(size: Int): Array<Package?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Package> = Creator()
        }
    }

    /**
     * Leaf of the tree: it has no child array, so its fields are written in one flat run, and
     * flags here is a Long rather than an Int.
     */
    data class CompanyService(
            var _uid: String? = null,
            var _id: Long = 0,
            var tags: Array<String>? = null,
            var company_id: Long = 0,
            var pageName: String? = null,
            var pageCountry: String? = null,
            var bookingPageName: String? = null,
            var bookingPageCountry: String? = null,
            var flags: Long = 0
    ) : Parcelable {
        /**
         * Builds a leaf from a ServiceCompany by copying the matching fields one by one; tags is
         * not among them, so it keeps its default.
         */
        constructor(sc: ServiceCompany) : this() {
            this._uid = sc._uid
            this._id = sc._id
            this.company_id = sc.company_id
            this.pageName = sc.pageName
            this.pageCountry= sc.pageCountry
            this.bookingPageName = sc.bookingPageName
            this.bookingPageCountry = sc.bookingPageCountry
            // The source flags value is converted with toLong to fit this class's Long field.
            this.flags = sc.flags.toLong()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, parcelFlags: Int) {
            out.writeString(this._uid)
            out.writeLong(this._id)
            out.writeStringArray(this.tags)
            out.writeLong(this.company_id)
            out.writeString(this.pageName)
            out.writeString(this.pageCountry)
            out.writeString(this.bookingPageName)
            out.writeString(this.bookingPageCountry)
            // Written with writeLong, so the Creator must read it back with readLong, as the last
            // argument.
            out.writeLong(this.flags)


        }

        class Creator : Parcelable.Creator<CompanyService> {
            override fun createFromParcel(parcel: Parcel): CompanyService {
                // Kotlin evaluates constructor arguments left to right, so the reads here follow
                // the order of the constructor parameters, which is also the order writeToParcel
                // writes them.
                return CompanyService(
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.createStringArray(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<CompanyService?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CompanyService> = Creator()
        }
    }

    companion object {

        /**
         * A bit value for the Int flags field of the group.
         */
        const val FLAG_HAS_INJECTIONS = 1

        /**
         * The top-level static CREATOR, through which Android rebuilds the whole tree from a
         * Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ServicePackageGroupCompleteTree> = Creator()
    }
}
