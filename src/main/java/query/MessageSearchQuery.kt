package query

/**
 * The message search, as chat.params.MessageSearchQueryParams names its result order.
 */
class MessageSearchQuery {
    enum class MessageSearchOrder {
        SCORE
    }
}
