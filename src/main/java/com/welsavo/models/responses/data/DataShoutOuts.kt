/*
 * Wraps a nullable ShoutOut list in a Pagination subclass; the generated equals compares only the
 * constructor properties.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Pagination
import com.welsavo.models.pojo.ShoutOut
import java.util.ArrayList

data class DataShoutOuts(
        var shoutouts: ArrayList<ShoutOut>? = null
) : Pagination()
