/*
 * Describes a sub-property type by display text, an integer code and optional text.
 */
package com.welsavo.models.dto

data class SubPropertyType(
    val subPropertyTypeDisplayText: String,
    val subPropertyTypeInt: Int,
    val subPropertyTypeText: String?
)
