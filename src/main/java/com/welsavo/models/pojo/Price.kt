/*
 * Mutable price record linked to a listing by id and uid, with the amount kept as text.
 */
package com.welsavo.models.pojo

class Price(var _id: Long = 0,
            var _uid: String? = null,
            var listing_id: Long = 0,
            var listing_uid: String? = null,
            var type: Int = 0,
            var currencyType: Int = 0,
            var price: String? = null,
            var _createdAt: Long = 0,
            var _updatedAt: Long = 0)
