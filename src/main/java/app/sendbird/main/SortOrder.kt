/*
 * Names the two sort directions, ascending and descending.
 */
package app.sendbird.main

enum class SortOrder {
    ASC,

    DESC,
}
