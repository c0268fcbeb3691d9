package channel

enum class GroupType(val value:String) {
    OPEN("open"),
    GROUP("group");

    companion object {
        // Unknown or null values fall back to GROUP
        fun fromValue(value:String?): GroupType {
            GroupType.values().forEach {
                // Case-insensitive, so "Open" gives OPEN; a null value never matches.
                if (it.value.equals(value, ignoreCase = true)) return it
            }
            return GROUP
        }
    }
}
