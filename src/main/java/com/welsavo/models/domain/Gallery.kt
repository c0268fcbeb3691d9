/*
 * Groups photos, videos and virtual tours and flattens them into an Android Parcel and back,
 * written by hand rather than generated. Gallery.writeToParcel writes each list as a count
 * followed by that many entries, and hands each entry to its own writeToParcel. The matching
 * CREATOR reads the same count-then-entries layout through the nested creators. Reads must follow
 * the write order exactly, field by field and list by list, because the Parcel carries no field
 * names and any mismatch shifts every later read.
 */
package com.welsavo.models.domain

import android.os.Parcel
import android.os.Parcelable

data class Gallery(
    val photos: List<Photo>,
    val videos: List<Video>,
    val virtualTours: List<VirtualTour>
) : Parcelable {
    data class Photo(
        val title: String,
        val imageUrl: String,
        val categories: Set<String>
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(imageUrl)
            // The category count goes first so the reader knows how many strings follow; a set
            // {"a","b"} is written as 2, "a", "b" after the title and URL.
            parcel.writeInt(categories.size)
            categories.forEach { parcel.writeString(it) }
        }

        /**
         * Zero means the parcel holds no special contents such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Rebuilds a Photo from the layout written above; a null title or imageUrl throws at the
         * !! instead of producing a Photo.
         */
        companion object CREATOR : Parcelable.Creator<Photo> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Photo {
                val title = parcel.readString()!!
                val imageUrl = parcel.readString()!!
                // This count both sizes the set and bounds the loop, so it must be read before the
                // categories that follow it.
                val count = parcel.readInt()
                // Entries are added as read, null included, keeping their order
                val categories = LinkedHashSet<String?>(count).apply {
                    for (i in 0 until count) {
                        add(parcel.readString())
                    }
                }
                return Photo(
                    title = title,
                    imageUrl = imageUrl,
                    categories = categories as Set<String>
                )
            }

            /**
             * Lets the framework allocate a typed Photo array whose slots stay null until filled.
             */
            override fun newArray(size: Int): Array<Photo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Video(
        val title: String,
        val description: String,
        val videoUrl: String,
        val thumbnailUrl: String
    ) : Parcelable {
        /**
         * Writes the four strings in constructor order; createFromParcel reads them back in this
         * same order, so reordering either side silently swaps fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(videoUrl)
            parcel.writeString(thumbnailUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Video> {
            /**
             * Named arguments are evaluated in the order written, so the reads run title,
             * description, videoUrl, thumbnailUrl, matching the writes.
             */
            override fun createFromParcel(parcel: Parcel): Video {
                return Video(
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    videoUrl = parcel.readString()!!,
                    thumbnailUrl = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class VirtualTour(
        val title: String,
        val description: String,
        val virtualTourUrl: String,
        val thumbnailUrl: String
    ) : Parcelable {
        /**
         * Uses the same four-string layout as Video, with the tour URL in third place.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(virtualTourUrl)
            parcel.writeString(thumbnailUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VirtualTour> {
            override fun createFromParcel(parcel: Parcel): VirtualTour {
                return VirtualTour(
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    virtualTourUrl = parcel.readString()!!,
                    thumbnailUrl = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<VirtualTour?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Passes the flags on unchanged to each entry's writer; for example, two photos, no videos and
     * one tour produce 2, photo, photo, 0, 1, tour.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(photos.size)
        photos.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(videos.size)
        videos.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(virtualTours.size)
        virtualTours.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gallery> {
        override fun createFromParcel(parcel: Parcel): Gallery {
            return Gallery(
                photos = ArrayList<Photo>().apply { for (i in 0 until parcel.readInt()) { add(Photo.createFromParcel(parcel)) } },
                videos = ArrayList<Video>().apply { for (i in 0 until parcel.readInt()) { add(Video.createFromParcel(parcel)) } },
                virtualTours = ArrayList<VirtualTour>().apply { for (i in 0 until parcel.readInt()) { add(VirtualTour.createFromParcel(parcel)) } }
            )
        }

        override fun newArray(size: Int): Array<Gallery?> {
            return arrayOfNulls(size)
        }
    }
}
