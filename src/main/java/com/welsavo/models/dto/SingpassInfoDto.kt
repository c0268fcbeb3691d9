/*
 * Holds a name, email, mobile and Hdb list, each of which may be null.
 */
package com.welsavo.models.dto

data class SingpassInfoDto(val name: String?,
                           val email: String?,
                           val mobile: String?,
                           val hdb: List<Hdb>?)
