/*
 * Keys handlers by identifier on top of Broadcaster. addHandler and findHandler pass straight to
 * addListener and getListener, with replaceExisting unchanged.
 */
package core

import app.listener.Broadcaster

/** The app's connection handlers by identifier (SendbirdChatMain.addConnectionHandler). */
class ConnectionHandlerRegistry<T>(isolated: Boolean) : Broadcaster<T>(isolated) {
    fun addHandler(identifier: String, handler: T, replaceExisting: Boolean) =
        addListener(identifier, handler, replaceExisting)

    fun findHandler(identifier: String): T? = getListener(identifier)
}
