/*
 * Enumerates the two sources a listing can come from.
 */
package telrevex

enum class ListingSource {
    HDB,
    PrivateProperty
}
