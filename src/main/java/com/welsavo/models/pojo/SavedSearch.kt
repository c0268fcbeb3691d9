/*
 * Extends SearchFilters with two ids, two timestamps and an integer type, all defaulting to zero.
 */
package com.welsavo.models.pojo

class SavedSearch(
        var _id: Long = 0,

        var savedSearch_id: Long = 0,

        var _createdAt: Long = 0,

        var _updatedAt: Long = 0,

        var type: Int = 0

): SearchFilters()
