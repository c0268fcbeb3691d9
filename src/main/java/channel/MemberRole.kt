package channel

enum class MemberRole(val value: String) {
    NONE("none"),
    OPERATOR("operator");

    companion object {
        /**
         * Matching ignores case; null or an unknown value gives NONE.
         */
        fun fromValue(value: String?) = values().firstOrNull {
            it.value.equals(value, true)
        } ?: NONE
    }
}
