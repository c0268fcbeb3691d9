package app.request

import chat.command.BaseCommand

/** Turns one received frame (without its newline) into its command (protocol.CommandSender). */
interface CommandFactory {
    fun createCommand(payload: String): BaseCommand?
}
