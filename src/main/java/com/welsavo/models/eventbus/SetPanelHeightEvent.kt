/*
 * Immutable message pairing a height with a tag string. Equality, hashing and the text form all
 * use both fields.
 */
package com.welsavo.models.eventbus

data class SetPanelHeightEvent(val height: Int, val tag: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetPanelHeightEvent) return false

        if (height != other.height) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = height
        // Fields are combined with the usual 31 multiplier. For example, height 5 with a tag whose
        // hash is 7 gives 31*5+7 = 162.
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetPanelHeightEvent{" +
                "tag='" + tag + '\''.toString() +
                ", height=" + height +
                '}'.toString()
    }
}
