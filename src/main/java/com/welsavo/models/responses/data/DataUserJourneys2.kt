/*
 * Holds a nullable list of UserJourney2 items inside a Pagination subclass.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Pagination
import com.welsavo.models.pojo.UserJourney2
import java.util.ArrayList

data class DataUserJourneys2(
        var userJourneys: ArrayList<UserJourney2>? = null
) : Pagination()
