/*
 * Produces a command on demand; creation may throw SendbirdException.
 */
package chat.command

import app.error2.SendbirdException

interface CommandFactory {
    @Throws(SendbirdException::class)
    fun create(): BaseCommand
}
