/*
 * Wraps a single non-null requestUrl string in one data object.
 */
package com.welsavo.models.dto

data class SingpassWrapperDto(val requestUrl: String)
