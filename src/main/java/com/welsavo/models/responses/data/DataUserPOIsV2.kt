/*
 * Holds a nullable UserPOI list as pointOfInterests within a Pagination subclass.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Pagination
import com.welsavo.models.pojo.UserPOI
import java.util.ArrayList

data class DataUserPOIsV2(
        var pointOfInterests: ArrayList<UserPOI>? = null
) : Pagination()
