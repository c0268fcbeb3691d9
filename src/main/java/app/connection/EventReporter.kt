/*
 * Builds WebSocket connection stats for the stats manager. setCustomHostUrl records the host and a
 * start time, and the next reportError or reportLogiEvent appends a stat with the elapsed time,
 * then clears the start time. All three methods synchronize on the instance, so the start time is
 * read and cleared together.
 */
package app.connection

import app.ClientContext
import app.core3.encodeUrl
import app.error2.SendbirdException
import chat.command.LogiEventCommand
import stats.StatsManager
import stats.WebSocketConnectionStat
import java.util.concurrent.Future

class EventReporter(
    private val context: ClientContext,
    private val statCollector: StatsManager,
) {
    /**
     * 0 means no attempt is being timed, and reports then send -1. Example: a start at 1000 and a
     * report at 1750 give 750, and a second report gives -1.
     */
    private var connectStartMillis: Long = 0L
    private var customHostUrl: String? = null

    @Synchronized
    fun reportError(e: SendbirdException): Future<Unit>? {
        val wsConnectionTime = if (connectStartMillis == 0L) -1L else System.currentTimeMillis() - connectStartMillis
        val errorCode = e.code
        val errorMessage = e.message
        val statData = WebSocketConnectionStat(
                customHostUrl.encodeUrl(context.appId),
                false,
                wsConnectionTime,
                errorCode,
                errorMessage
        )
        connectStartMillis = 0L
        return statCollector.append(statData)
    }

    @Synchronized
    fun reportLogiEvent(logiEventCommand: LogiEventCommand): Future<Unit>? {
        val wsConnectionTime = if (connectStartMillis == 0L) -1L else System.currentTimeMillis() - connectStartMillis
        // Only a DataCommand counts as success; a StatusCommand contributes its error code and
        // message, and any other kind reports nulls.
        val wsConnectionSucceeded = logiEventCommand is LogiEventCommand.DataCommand
        var errorCode: Int? = null
        var errorDescription: String? = null
        if (logiEventCommand is LogiEventCommand.StatusCommand) {
            errorCode = logiEventCommand.error?.code
            errorDescription = logiEventCommand.error?.message
        }
        val errorPair = errorCode to errorDescription
        val statData = WebSocketConnectionStat(
                customHostUrl.encodeUrl(context.appId),
                wsConnectionSucceeded,
                wsConnectionTime,
                errorPair.first,
                errorPair.second
        )
        connectStartMillis = 0L
        return statCollector.append(statData)
    }

    @Synchronized
    fun setCustomHostUrl(customHostUrl: String?) {
        this.customHostUrl = customHostUrl
        connectStartMillis = System.currentTimeMillis()
    }

}
