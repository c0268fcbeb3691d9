/*
 * Immutable pair of a key and url, compared by value.
 */
package app.repository2

data class PreSignedFile(val key: String, val url: String)
