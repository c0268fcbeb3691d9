/*
 * Holds an optional list of ServicePackageGroupCompleteTree entries, which is null by default.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ServicePackageGroupCompleteTree

data class DataServicePackagesCompleteTree (
    var packageGroups: ArrayList<ServicePackageGroupCompleteTree>? = null
)
