/*
 * Message describing an action on a ShoutOut, chosen by one of the companion's action codes, with
 * a summary text and an optional tag. Equality and hashing span all four fields, so they also
 * depend on how ShoutOut defines its own equals and hashCode.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.pojo.ShoutOut

data class ShoutOutActionEvent(val actionType: Int, val target: ShoutOut, val summary: String, val tag: String?) {
    /**
     * These are the codes for actionType. The class does not check that actionType is one of them.
     */
    companion object {
        const val ACTION_VIEW = 1
        const val ACTION_EDIT = 2
        const val ACTION_DELETE = 3
        const val ACTION_REPOST = 4
        const val ACTION_VIEW_EXPIRED = 5
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoutOutActionEvent) return false

        if (actionType != other.actionType) return false
        if (target != other.target) return false
        if (summary != other.summary) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionType
        result = 31 * result + target.hashCode()
        result = 31 * result + summary.hashCode()
        // A null tag contributes 0, so a null tag and a tag whose hash is 0 hash alike but stay
        // unequal.
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShoutOutActionEvent{" +
                "target=" + target +
                ", actionType=" + actionType +
                ", tag='" + tag + '\''.toString() +
                ", summary='" + summary +
                '}'.toString()
    }
}
