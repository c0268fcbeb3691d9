/*
 * App log levels ranked by an order number that Logger compares against its minimum, with
 * conversions to and from the external LogLevel enum.
 */
package app.log

enum class LogLevel(internal val order: Int) {
    INTERNAL(0),
    DEV(1),
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    NONE(Int.MAX_VALUE),
    ;
    fun toExternalLevel() : app.sendbird.main.LogLevel {
        return when (this) {            
            // INTERNAL and DEV have no external counterpart and fold into VERBOSE, so converting
            // out and back turns them into VERBOSE.
            INTERNAL,
            DEV,
            VERBOSE -> app.sendbird.main.LogLevel.VERBOSE
            DEBUG -> app.sendbird.main.LogLevel.DEBUG
            INFO -> app.sendbird.main.LogLevel.INFO
            WARN -> app.sendbird.main.LogLevel.WARN
            ERROR -> app.sendbird.main.LogLevel.ERROR
            NONE -> app.sendbird.main.LogLevel.NONE
        }
    }
    
    companion object {
        /**
         * Never returns INTERNAL or DEV.
         */
        fun fromExternalLevel(externalLevel: app.sendbird.main.LogLevel) : LogLevel {
            return when (externalLevel) {
                app.sendbird.main.LogLevel.VERBOSE -> VERBOSE
                app.sendbird.main.LogLevel.DEBUG   ->  DEBUG
                app.sendbird.main.LogLevel.INFO    ->  INFO
                app.sendbird.main.LogLevel.WARN    ->  WARN
                app.sendbird.main.LogLevel.ERROR   ->  ERROR
                app.sendbird.main.LogLevel.NONE    ->  NONE
            }
        }
    }
}
