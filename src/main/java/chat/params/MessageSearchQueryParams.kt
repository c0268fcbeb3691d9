package chat.params

import query.MessageSearchQuery.MessageSearchOrder

data class MessageSearchQueryParams @JvmOverloads constructor(
    /**
     * Gets the keyword to query.
     */
    val keyword: String,
    /**
     * Sets the flag whether to get reversed list.
     * In general, the order of searches is from new to old, depending on the [messageTimestampFrom] and [messageTimestampTo].
     * So, the default is `false`.
     */
    var reverse: Boolean = false,
    /**
     * Sets the flag if the search should use exact content matching.
     * If `true` matches content exactly.
     * If `false` it has a value of partial matching. e.g., If you search for "iOS" and the "iOS Team", it hits.
     * At the initial loading, the default is `false`.
     */
    var exactMatch: Boolean = false,
    /**
     * Gets the filter to limit the number of results List<User> return.
     */
    var limit: Int = 20,
    /**
     * Sets the [Long] value indicating that the search result includes messages before this value.
     * This affects the reverse flag.
     */
    var messageTimestampFrom: Long = 0,
    /**
     * Sets the [Long] value indicating that the search result includes messages after this value.
     * This affects the reverse flag.
     */
    var messageTimestampTo: Long = Long.MAX_VALUE,
    /**
     * The URL of the group channel to limit searches inside. Only the user should be able to access the channel.
     * If `null`, search across all channels.
     */
    var channelUrl: String? = "",
    /**
     * The custom type of the group channel to limit searches.
     * If `null`, all custom types are included.
     */
    var channelCustomType: String? = null,

    /**
     * The order to process messages.
     */
    var order: MessageSearchOrder = MessageSearchOrder.SCORE,

    /**
     * A boolean value that specifies whether the filterQuery is in dsl format.
     */
    var advancedQuery: Boolean = false,
    /**
     * A list of fields to find keyword.
     */
    var targetFields: List<String>? = null,
)
