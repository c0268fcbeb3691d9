/*
 * Turns a raw frame into a command object. The frame's leading type code picks the class, and the
 * rest of the frame, its JSON body, is passed to that class, some of which also receive the
 * ClientContext. createCommand returns null both for a code it does not know and for a body that
 * throws while its command is built. Both cases are logged, so callers must handle null.
 */
package protocol

import app.ClientContext
import app.events.EventDispatcher
import app.log.Logger
import app.request.CommandFactory
import chat.command.AdminEditCommand
import chat.command.AdminMessageCommand
import chat.command.BaseCommand
import chat.command.BroadcastCommand
import chat.command.ChannelListCommand
import chat.command.DeleteMessageCommand
import chat.command.DeliveryReceiptCommand
import chat.command.ErrorCommand
import chat.command.ExpressionCommand
import chat.command.FederatedCommand
import chat.command.FileCommand
import chat.command.LogiEventCommand
import chat.command.MessageChangeCommand
import chat.command.MethodCommand
import chat.command.PollCommand
import chat.command.ReadReceiptCommand
import chat.command.ReportCommand
import chat.command.SyncEventCommand
import chat.command.UserCommand
import chat.command.UserEventCommand
import chat.command.VoteCommand
import command.CommandType

/**
 * Reads the frames that app.connect.WebSocketClientImpl receives ("MESG{...}") into the
 * chat.command classes; app.handler.ConnectionEventHandler then acks or broadcasts them.
 */
class CommandSender(
    private val context: ClientContext,
    private val eventDispatcher: EventDispatcher
) : CommandFactory {

    /**
     * Works in two steps: CommandType.from reads the type from the payload, then that type picks
     * which class is built.
     */
    override fun createCommand(payload: String): BaseCommand? {
        // An unknown type is logged with the whole payload and returns null before any parsing.
        val type = CommandType.from(payload) ?: run {
            Logger.devfDefault("Unknown command: $payload")
            return null
        }
        // The first four characters are the type code, such as LOGI or MESG, so the body starts
        // after them; for "MESG{...}" the body is "{...}".
        val json = payload.substring(4)
        return try {
            // Any type without its own case here falls through to ReceivedCommand, which keeps
            // only the type and the body.
            when (type) {
                CommandType.LOGI -> LogiEventCommand.create(context, json)
                CommandType.MESG -> UserCommand(json)
                CommandType.FILE -> FileCommand(json)
                CommandType.ADMM -> AdminMessageCommand(json)
                CommandType.BRDM -> BroadcastCommand(json)
                CommandType.MEDI -> MessageChangeCommand(CommandType.MEDI, json)
                CommandType.FEDI -> FederatedCommand(json)
                CommandType.AEDI -> AdminEditCommand(json)
                CommandType.PEDI -> PollCommand(json)
                CommandType.VOTE -> VoteCommand(json)
                CommandType.READ -> ReadReceiptCommand(context, json)
                CommandType.DLVR -> DeliveryReceiptCommand(json)
                CommandType.DELM -> DeleteMessageCommand(json)
                CommandType.MTHD -> MethodCommand(context, json)
                CommandType.MRCT -> ReportCommand(json)
                CommandType.MCNT -> ChannelListCommand(json)
                CommandType.SYEV -> SyncEventCommand(context, json)
                CommandType.USEV -> UserEventCommand(context, json)
                CommandType.EXPR -> ExpressionCommand(json)
                CommandType.EROR -> ErrorCommand(json)
                else -> ReceivedCommand(type, json)
            }
        } catch (e: Exception) {
            // Any exception thrown while a command is built is logged and turned into null, so one
            // malformed frame does not reach the caller as an exception.
            Logger.devThrowableDefault(e)
            null
        }
    }

    /** A received frame with no fields of its own (PONG, ENTR, EXIT, TPST, TPEN, MACK, UNRD...). */
    private class ReceivedCommand(type: CommandType, payload: String) : BaseCommand(type, payload)
}
