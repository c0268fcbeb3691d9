/*
 * Immutable record of a facility with string and integer identifiers, an address and one of seven
 * Type categories.
 */
package com.welsavo.models.domain

data class Infrastructure(
    val uid: String,
    val id: Int,
    val type: Type,
    val name: String,
    val description: String,
    val address: Address,
) {
    enum class Type {
        Bus,
        Train,
        School,
        Food,
        Market,
        Health,
        Worship,
    }
}
