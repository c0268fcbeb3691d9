/*
 * Reports a new completion value for the user journey with the given id, along with a tag. All
 * three fields take part in equality and hashing.
 */
package com.welsavo.models.eventbus

data class UserJourneyStatusChangeEvent(val userJourney_id: Long, val completion: Int, val tag: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserJourneyStatusChangeEvent) return false

        if (userJourney_id != other.userJourney_id) return false
        if (completion != other.completion) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        // The 64-bit id is folded into an Int by XOR of its upper and lower halves, so for example
        // id 5 hashes to 5.
        var result = userJourney_id.hashCode()
        result = 31 * result + completion
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserJourneyStatusChangeEvent{" +
                "userJourney_id=" + userJourney_id +
                ", completion=" + completion +
                ", tag='" + tag + '\''.toString() +
                '}'.toString()
    }
}
