/*
 * Wraps one optional blocked-user record under the property userBlocking.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.BlockedUser

data class DataBlockingUser(var userBlocking: BlockedUser? = null)
