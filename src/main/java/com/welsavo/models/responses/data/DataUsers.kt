/*
 * Wraps a nullable User list and, unlike the list holders above, does not extend Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.User
import java.util.ArrayList

data class DataUsers(
        var users: ArrayList<User>? = null
)
