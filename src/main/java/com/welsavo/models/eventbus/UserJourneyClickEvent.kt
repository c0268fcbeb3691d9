/*
 * Message for adding or removing a user journey, carrying the type code and up to two optional
 * list items of different kinds. Both items default to null, and equality and hashing treat a null
 * item as a value of its own.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.view.ExpandableJourneyListViewItem
import com.welsavo.models.view.JourneyListViewItem

data class UserJourneyClickEvent(val type: Int, val newTarget: JourneyListViewItem? = null, val target: ExpandableJourneyListViewItem? = null) {
    /**
     * These are the values for type. Nothing ties a type to which of the two items is set.
     */
    companion object {
        const val ADD_USER_JOURNEY = 1
        const val REMOVE_USER_JOURNEY = 2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserJourneyClickEvent) return false

        if (type != other.type) return false
        if (newTarget != other.newTarget) return false
        if (target != other.target) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + (newTarget?.hashCode() ?: 0)
        result = 31 * result + (target?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserJourneyClickEvent{" +
                "newTarget=" + newTarget +
                ", target=" + target +
                ", type=" + type +
                '}'.toString()
    }

}
