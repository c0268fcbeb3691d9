package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ServicePackage
import ui.c_2

/**
 * The string "package" is passed to c_2 because package is a Kotlin keyword; the property itself
 * is called packages.
 */
data class DataPackageFullInfo(@field:c_2("package") var packages: ServicePackage? = null)
