/*
 * Wraps a single UserJourney2 that stays null unless one is supplied.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.UserJourney2

data class DataUserJourney2(
        var userJourney: UserJourney2? = null
)
