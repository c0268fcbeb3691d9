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

    /**
     * Takes the connection settings of a login's answer (LOGI): "ping_interval" and
     * "pong_timeout" in seconds, "bc_duration" (how long the socket stays open in the
     * background) in seconds.
     */
    fun add(payload: String) {
        val json = try {
            com.google.gson.JsonParser.parseString(payload).asJsonObject
        } catch (e: Exception) {
            return
        }
        json.get("ping_interval")?.takeIf { it.isJsonPrimitive }?.let { pingInterval = it.asInt * 1000 }
        json.get("pong_timeout")?.takeIf { it.isJsonPrimitive }?.let { pongInterval = it.asInt * 1000 }
        json.get("bc_duration")?.takeIf { it.isJsonPrimitive }?.let { timeout = it.asLong * 1000 }
    }
}
