package command

/**
 * Anything the event dispatcher (app.events.EventDispatcher) hands its listeners: the frames
 * received from the socket (chat.command.BaseCommand) and the session notices
 * (SessionCommand) that the connection state manager sends.
 */
interface Command
