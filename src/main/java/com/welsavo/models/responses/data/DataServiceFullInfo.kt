/*
 * Wraps one optional ServiceGeneral in service, which stays null unless assigned.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ServiceGeneral

data class DataServiceFullInfo (
    var service: ServiceGeneral? = null
)
