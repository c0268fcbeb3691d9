package stats

/**
 * value is the string written as "stat_type" in each stat's JSON.
 */
enum class StatType(val value: String) {
    /**
     * The result of an API call
     */
    API_RESULT("api:result"),

    /**
     * The result of a WebSocket connection
     */
    WS_CONNECT("ws:connect")
}
