package chat.params

/**
 * All fields are vals, so a changed filter needs copy(). With defaults, frozen channels and
 * metadata are both included and at most 20 channels are requested.
 */
data class OpenChannelListQueryParams(
    /**
     * Filters open channels whose names include this value.
     *
     * @return The keyword for name. The default is `null`.
     */
   val nameKeyword: String? = null,
    /**
     * Filters open channels whose URLs include this value.
     *
     * @return The keyword for URL. The default is `null`.
     */
   val urlKeyword: String? = null,

    /**
     * Filters open channels by custom type.
     * The default is `null`.
     */
   val customTypeFilter: String? = null,

    /**
     * Filters out frozen channels.
     *
     * @return The include frozen channel. The default is `true`.
     */
   val includeFrozen: Boolean = true,

    /**
     * Whether to include metadata of the channels. The default is `true`.
     */
   val includeMetadata: Boolean = true,

    /**
     * Limits the number of open channels to return.
     *
     * @return The limit number. The default is `20`.
     */
   val limit: Int = 20,

)
