package com.welsavo.models.dto


import com.google.gson.annotations.SerializedName

/**
 * The wrapper adds one level of nesting only; conversion starts from the inner Gallery.
 */
data class GalleryWrapperDto(
    val gallery: Gallery
) {
    /**
     * uid is read from the JSON key "_uid"; uid and projectUid stay on the DTO and are not passed
     * to the domain object.
     */
    data class Gallery(
        @SerializedName("_uid")
        val uid: String,
        val projectUid: String,
        val photos: List<Photo>,
        val videos: List<Video>,
        val virtualTours: List<VirtualTour>
    ) {
        data class Photo(
            val title: String,
            val imageUrl: String,
            val categories: List<String>
        ){
            /**
             * Categories are copied into a Set rather than being handed over as is.
             */
            fun toDomainPhoto(): com.welsavo.models.domain.Gallery.Photo{
                // Duplicate categories collapse, so ["Kitchen", "Kitchen", "Garden"] becomes a
                // two-element set.
                return com.welsavo.models.domain.Gallery.Photo(
                    title = title,
                    imageUrl = imageUrl,
                    categories = categories.toSet()
                )
            }
        }

        data class Video(
            val title: String,
            val description: String,
            val videoUrl: String,
            val thumbnailUrl: String
        ) {
            /**
             * Copies all four fields by name; the virtual tour converter follows the same pattern
             * with virtualTourUrl in place of videoUrl.
             */
            fun toDomainVideo(): com.welsavo.models.domain.Gallery.Video{
                return com.welsavo.models.domain.Gallery.Video(
                    title = title,
                    description = description,
                    videoUrl = videoUrl,
                    thumbnailUrl = thumbnailUrl
                )
            }
        }

        data class VirtualTour(
            val title: String,
            val description: String,
            val virtualTourUrl: String,
            val thumbnailUrl: String
        ) {
            fun toDomainVirtualTour(): com.welsavo.models.domain.Gallery.VirtualTour{
                return com.welsavo.models.domain.Gallery.VirtualTour(
                    title = title,
                    description = description,
                    virtualTourUrl = virtualTourUrl,
                    thumbnailUrl = thumbnailUrl
                )
            }
        }

        /**
         * map keeps each list's order, and an empty list yields an empty domain list.
         */
        fun toDomainGallery(): com.welsavo.models.domain.Gallery {
            return com.welsavo.models.domain.Gallery(
                photos = photos.map { it.toDomainPhoto() },
                videos = videos.map { it.toDomainVideo() },
                virtualTours = virtualTours.map { it.toDomainVirtualTour() }
            )
        }
    }
}
