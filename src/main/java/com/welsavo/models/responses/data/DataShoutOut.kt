/*
 * Wraps one optional ShoutOut in shoutout, which stays null unless assigned.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ShoutOut

data class DataShoutOut (
    var shoutout: ShoutOut? = null
)
