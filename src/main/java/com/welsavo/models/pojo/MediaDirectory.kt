/*
 * Pairs a directory name with its absolute path, both null by default.
 */
package com.welsavo.models.pojo

data class MediaDirectory(
    var name: String? = null,
    var absolutePath: String? = null
)
