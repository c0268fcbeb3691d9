package app.callback

/**
 * Type of ClientContext.connectionStatus. Nothing reads or sets it yet, so it has no members.
 */
interface ConnectionStatus
