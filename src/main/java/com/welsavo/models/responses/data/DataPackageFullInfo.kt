package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ServicePackage
import com.google.gson.annotations.SerializedName

/**
 * The string "package" is passed to SerializedName because package is a Kotlin keyword; the property itself
 * is called packages.
 */
data class DataPackageFullInfo(@field:SerializedName("package") var packages: ServicePackage? = null)
