package analytics2

/**
 * The analytics client's log levels, each with the level value that its config takes.
 */
enum class AnalyticsLogLevel(val level: Int) {
    NONE(0),
    DEBUG(4)
}
