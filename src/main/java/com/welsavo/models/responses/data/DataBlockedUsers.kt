/*
 * Optional blocked-user list that also carries the members inherited from Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.BlockedUser
import com.welsavo.models.pojo.Pagination

data class DataBlockedUsers(var blocklists: ArrayList<BlockedUser>? = null) : Pagination()
