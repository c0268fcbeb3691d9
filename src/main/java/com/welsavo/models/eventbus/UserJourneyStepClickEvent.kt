/*
 * Message marking a journey step as done or undone, carrying the action code, the step item and a
 * tag.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.view.UserJourneyStepViewItem

/**
 * The fields are var, so changing one after the event is stored as a key in a hash set or map
 * changes its hash, and the entry can no longer be found.
 */
data class UserJourneyStepClickEvent(var actionType: Int, var target: UserJourneyStepViewItem, var tag: String) {
    companion object {
        const val ACTION_DONE = 1
        const val ACTION_UNDONE = 2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserJourneyStepClickEvent) return false

        if (actionType != other.actionType) return false
        if (target != other.target) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionType
        result = 31 * result + target.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserJourneyStepClickEvent{" +
                "target=" + target +
                ", actionType=" + actionType +
                ", tag='" + tag + '\''.toString() +
                '}'.toString()
    }
}
