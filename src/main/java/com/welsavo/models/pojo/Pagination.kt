/*
 * Carries paging state as two parallel number, size and total groups plus an optional hash.
 */
package com.welsavo.models.pojo

open class Pagination(
        var pagNumber: Int = 0,
        var pagSize: Int = 0,
        var pagTotal: Int = 0,
        var page: Int = 0,
        var pageSize: Int = 0,
        var total: Int = 0,
        var hash: String? = null)
