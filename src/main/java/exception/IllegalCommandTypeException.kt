package exception

/** Thrown by BaseMessage.createPendingMessage for create params that build no message (neither user nor file). */
class IllegalCommandTypeException : IllegalArgumentException("Unsupported message create params.")
