/*
 * Mutable properties shared by journey records: ids, owner, name, step count, type, deletion flag
 * and timestamps.
 */
package com.welsavo.models.pojo

interface BaseUserJourney<T> {

    var _id: Long

    var _uid: String

    var user_id: Long

    var name: String

    var totalNumberSteps: Int

    var type: Int

    var is_deleted: Boolean

    var _createdAt: Long

    var _updatedAt: Long
}
