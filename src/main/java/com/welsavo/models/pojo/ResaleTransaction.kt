/*
 * Holds one resale record: three Long bookkeeping fields defaulting to zero, plus location, flat,
 * price and coordinate details, all kept as nullable strings.
 */
package com.welsavo.models.pojo

/**
 * As a data class, equality, hashing and copy cover every constructor field.
 */
data class ResaleTransaction(
    var _id: Long = 0,
    var _createdAt: Long = 0,
    var _updatedAt: Long = 0,

    var sortingOrderDate: String? = null,

    var year: String? = null,

    var month: String? = null,

    var flatModel: String? = null,

    var flatType: String? = null,

    var town: String? = null,

    var block: String? = null,

    var streetName: String? = null,

    var storeyRange: String? = null,

    var floorAreaSqm: String? = null,


    var resalePrice: String? = null,

    var latitude: String? = null,

    var longitude: String? = null
)
