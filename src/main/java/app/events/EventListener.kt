/*
 * Blocking broadcasts wait until each receiver invokes completionHandler.
 */
package app.events

import command.Command

interface EventListener {
    fun handleCommand(command: Command, completionHandler: () -> Unit)
}
