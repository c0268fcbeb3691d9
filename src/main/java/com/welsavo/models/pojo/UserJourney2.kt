/*
 * Holds a user journey's fields, overriding those declared by BaseUserJourney<Any>, plus a status
 * flag value and an optional country code, and renders them as one readable string.
 */
package com.welsavo.models.pojo

class UserJourney2 : BaseUserJourney<Any> {
	lateinit override var _uid: String
	override var _id: Long = 0
	override var _createdAt: Long = 0
	override var _updatedAt: Long = 0
	override var user_id: Long = 0
	lateinit override var name: String
	var statusFlags: Int = 0
	override var type: Int = 0
	override var totalNumberSteps: Int = 0
	override var is_deleted: Boolean = false
	var countryCode: String? = null

	override fun toString(): String {
		return "UserJourney2{" +
			"_uid='" + (if (::_uid.isInitialized) _uid else null) + '\''.toString() +
			", _id=" + _id +
			", _createdAt=" + _createdAt +
			", _updatedAt=" + _updatedAt +
			", user_id=" + user_id +
			", name='" + (if (::name.isInitialized) name else null) + '\''.toString() +
			", statusFlags=" + statusFlags +
			", type=" + type +
			", totalNumberSteps=" + totalNumberSteps +
			", _deleted=" + is_deleted +
			", countryCode='" + countryCode + '\''.toString() +
			'}'.toString()
	}
}
