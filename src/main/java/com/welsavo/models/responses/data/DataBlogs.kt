/*
 * Holds an optional blog array, with Pagination kept as a separate nullable property rather than
 * inherited.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Blog
import com.welsavo.models.pojo.Pagination

data class DataBlogs(var blogs: Array<Blog>? = null,
                          var pagination: Pagination? = null)
