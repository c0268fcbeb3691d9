/*
 * Holds state, status and target as three strings, all required and non-null.
 */
package com.welsavo.models.dto

data class SingpassStateDto(val state: String,
                            val status: String,
                            val target: String)
