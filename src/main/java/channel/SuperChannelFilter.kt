package channel

/**
 * Which group channels count by their super-channel kind (chat.params.GroupChannelTotalUnreadMessageCountParams).
 */
enum class SuperChannelFilter {
    ALL
}
