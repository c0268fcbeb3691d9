package filter

/** What a message list's messages carry besides their text (the "include_*" query parameters). */
data class MessagePayloadFilter(
    var includeMetaArray: Boolean = false,
    var includeReactions: Boolean = false,
    var includeThreadInfo: Boolean = false,
    var includeParentMessageInfo: Boolean = false
) {
    /** A copy with the flags as they are sent. */
    fun normalized(): MessagePayloadFilter = copy()

    companion object {
        fun createDefault(): MessagePayloadFilter = MessagePayloadFilter()
    }

    /** The filter as the list requests' query parameters. */
    fun toParams(): Map<String, String> = linkedMapOf(
        "with_sorted_meta_array" to includeMetaArray.toString(),
        "include_reactions" to includeReactions.toString(),
        "include_thread_info" to includeThreadInfo.toString(),
        "include_parent_message_info" to includeParentMessageInfo.toString()
    )
}
