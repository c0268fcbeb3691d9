/*
 * Ranks log levels by order value; NONE takes the largest Int, above every other level.
 */
package app.sendbird.main

/**
 * Log level constants
 */
enum class LogLevel(internal val order: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    NONE(0x7fffffff);
}
