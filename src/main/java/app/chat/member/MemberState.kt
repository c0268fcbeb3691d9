/*
 * A member's own state, parsed case-insensitively from its string, with a test against a
 * member-state filter from the filter package.
 */
package app.chat.member

enum class MemberState(val value: String) {
    NONE("none"),
    INVITED("invited"),
    JOINED("joined"),
    LEFT("left");

    /**
     * ALL accepts every state, including NONE and LEFT; every invitation filter, including the
     * friend-based variants, matches any INVITED member, since this enum carries no friend detail.
     */
    internal fun matches(myMemberStateFilter: app.chat.filter.MemberState): Boolean {
        return when (myMemberStateFilter) {
            app.chat.filter.MemberState.ALL -> true
            app.chat.filter.MemberState.INVITED, app.chat.filter.MemberState.INVITED_BY_FRIEND, app.chat.filter.MemberState.INVITED_BY_NON_FRIEND -> this == INVITED
            app.chat.filter.MemberState.JOINED -> this == JOINED
        }
    }

    companion object {
        /**
         * Null or unknown strings yield defaultValue, which is NONE unless the caller passes
         * another.
         */
        fun fromValue(value: String?, defaultValue: MemberState = NONE) = values().firstOrNull {
            it.value.equals(value, true)
        } ?: defaultValue
    }
}
