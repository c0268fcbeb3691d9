package app.message

/** The users who reacted to a message with [key]. */
class Reaction(event: ReactionEvent) {
    val key: String = event.key
    private val users = linkedSetOf<String>()
    var updatedAt: Long = 0L
        private set

    val userIds: List<String>
        get() = synchronized(users) { users.toList() }

    init {
        apply(event)
    }

    /** Takes a newer change of this reaction. */
    fun apply(event: ReactionEvent) {
        if (event.updatedAt < updatedAt) return
        updatedAt = event.updatedAt
        synchronized(users) {
            if (event.operation == ReactionOperation.ADD) users.add(event.userId) else users.remove(event.userId)
        }
    }
}
