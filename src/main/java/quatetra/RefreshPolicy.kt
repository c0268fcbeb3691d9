/*
 * Enumerates refresh policies; only CACHE_AND_REPLACE_BY_API is defined.
 */
package quatetra

enum class RefreshPolicy {
    CACHE_AND_REPLACE_BY_API
}
