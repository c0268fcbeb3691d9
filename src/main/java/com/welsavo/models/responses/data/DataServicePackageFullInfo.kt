/*
 * Wraps one optional ServicePackageFullInfo in packageGroup, which stays null unless assigned.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ServicePackageFullInfo

data class DataServicePackageFullInfo (
    var packageGroup: ServicePackageFullInfo? = null
)
