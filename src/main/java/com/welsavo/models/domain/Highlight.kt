/*
 * Immutable record of an identifier, title, icon URL and description, compared by value.
 */
package com.welsavo.models.domain

data class Highlight(
    val uid: String,
    val title: String,
    val iconUrl: String,
    val description: String,
)
