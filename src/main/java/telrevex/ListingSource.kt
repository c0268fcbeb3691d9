package telrevex

/**
 * Internal to the module; a listing has one of these two sources.
 */
internal enum class ListingSource {
    HDB,
    PrivateProperty
}
