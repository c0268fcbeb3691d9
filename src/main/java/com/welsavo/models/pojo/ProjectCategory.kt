/*
 * Category holder whose name and code default to empty strings.
 */
package com.welsavo.models.pojo

data class ProjectCategory (var name: String? = "", var code: String? = "")
