package app.broadcast

/** What a received channel sync event (SYEV) says happened to the channel. */
enum class ChannelState {
    CHANNEL_CHANGED,
    CHANNEL_DELETED
}
