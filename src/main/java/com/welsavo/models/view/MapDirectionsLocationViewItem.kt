/*
 * Holds a list of map direction locations and a type string. The nested Location class carries one
 * stop's coordinates, travel distance and time, description, details and selection state. Location
 * writes its fields to a Parcel in a fixed order, and its creator reads them back in that same
 * order, so the two methods must change together. The outer item's parcel form is a single int,
 * which its creator reads before it returns a new instance with no locations or type.
 */
package com.welsavo.models.view

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.util.ArrayList

class MapDirectionsLocationViewItem : Parcelable {

    var locations: ArrayList<Location>? = null

    var type: String? = null

    /**
     * Location is a nested, not inner, class, so it can be built without referring to this outer
     * instance.
     */
    fun instantiateLocation(): Location {
        return Location()
    }

    constructor() {}

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Location : Parcelable {

        var infraType = 0

        var infraPosition = 0

        var transportMode = 0

        var locationName: String? = null

        var locationLatLng: LatLng? = null

        var travelDistance: String? = null

        var travelTime: String? = null

        var description: String? = null

        var details: ArrayList<String>? = null

        var distance: Double = 0.toDouble()

        var isSelected: Boolean = false

        constructor() {}

        constructor(infraType: Int,
                    infraPosition: Int,
                    transportMode: Int,
                    locationName: String?,
                    locationLatLng: LatLng?,
                    travelDistance: String?,
                    travelTime: String?,
                    description: String?,
                    details: ArrayList<String>?,
                    distance: Double,
                    isSelected: Boolean) {

            this.infraType = infraType
            this.infraPosition = infraPosition
            this.transportMode = transportMode
            this.locationName = locationName
            this.locationLatLng = locationLatLng
            this.travelDistance = travelDistance
            this.travelTime = travelTime
            this.description = description
            this.details = details
            this.distance = distance
            this.isSelected = isSelected
        }

        /**
         * The write order here is the parcel layout: the three ints infraType, infraPosition and
         * transportMode come first, then the strings, LatLng, list, double and flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(infraType)
            parcel.writeInt(infraPosition)
            parcel.writeInt(transportMode)
            parcel.writeString(locationName)
            // LatLng is itself Parcelable, so it is written with its class name and may be null.
            parcel.writeParcelable(locationLatLng, flags)
            parcel.writeString(travelDistance)
            parcel.writeString(travelTime)
            parcel.writeString(description)
            // A null list is written as a marker, and createStringArrayList turns that marker back
            // into null.
            parcel.writeStringList(details)
            parcel.writeDouble(distance)
            // The Boolean is stored as an int, 1 or 0, and is read back as != 0.
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                // Kotlin evaluates arguments left to right, so each read lines up with the
                // matching write in writeToParcel.
                return Location(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readParcelable(Location::class.java.classLoader),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readDouble(),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        const val BUS_STOP = "bus_stop"
        const val DEFAULT = "default"

        @JvmField val CREATOR = object : Parcelable.Creator<MapDirectionsLocationViewItem> {

            override fun createFromParcel(parcel: Parcel): MapDirectionsLocationViewItem {
                // Consumes the int written by writeToParcel, so the parcel position stays aligned
                // for whatever is read after this item.
                parcel.readInt()
                return MapDirectionsLocationViewItem()
            }

            override fun newArray(size: Int): Array<MapDirectionsLocationViewItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
