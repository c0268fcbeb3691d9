/*
 * Lists four choices of where channel data may be cached: nowhere, database only, memory only, or
 * both.
 */
package app.channel

enum class CachePolicy {
    NONE,
    DB_ONLY,
    MEMORY_ONLY,
    DB_AND_MEMORY
}
