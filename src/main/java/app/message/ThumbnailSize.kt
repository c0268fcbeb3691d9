package app.message

/** A thumbnail the service makes of an uploaded image, at most [maxWidth] by [maxHeight]. */
data class ThumbnailSize(val maxWidth: Int, val maxHeight: Int)
