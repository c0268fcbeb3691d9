package app.sendbird.main

enum class ConnectionState {
    /**
     * An attempt is under way, neither OPEN nor CLOSED yet.
     */
    CONNECTING,

    /**
     * The connection state is successfully established.
     */
    OPEN,

    /**
     * The connection state is closed.
     */
    CLOSED,
}
