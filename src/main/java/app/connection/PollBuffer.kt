package app.connection

/**
 * Timing values the chat connection works with, all in milliseconds: the ping and pong intervals
 * of the socket, the time the connection is kept after the app goes to the background, and the
 * pause between message sync loops. They stay at these values until the login event updates them
 * (ConnectionStateManager calls add with its payload; that event is not written yet).
 */
class PollBuffer {
    var pingInterval = 15_000
    var pongInterval = 5_000
    var timeout = 0L
    var interval = 500L

    fun now(): Long = System.currentTimeMillis()
}
