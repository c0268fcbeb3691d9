/*
 * Groups a nullable file, file name, directory and folder name.
 */
package com.welsavo.models.pojo

import java.io.File

data class LocalVideoFileInfo(
    var file: File?,
    var fileName: String?,
    var directory: File?,
    var folderName: String?
)
