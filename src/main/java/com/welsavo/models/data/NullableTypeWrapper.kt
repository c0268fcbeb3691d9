package com.welsavo.models.data

/**
 * Equality, hashCode and copy use only t. value is not a constructor property, so it takes no part
 * in them.
 */
data class NullableTypeWrapper<T>(var t: T?) {
    // Holds the value given at construction; later changes to t do not update it
    val value: T? = t
}
