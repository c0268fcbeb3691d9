/*
 * Carries an optional DataBlogs payload alongside the BaseResponse fields and defaults to null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataBlogs

data class BlogsResponse(
    var _data: DataBlogs? = null
) : BaseResponse()
