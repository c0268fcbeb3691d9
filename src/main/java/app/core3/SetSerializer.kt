package app.core3

/** A set of strings kept as one preference value, comma-separated (app.broadcast.ChannelSyncManagerImpl reads it back by splitting). */
object SetSerializer {
    fun serialize(values: Set<String>): String = values.joinToString(",")
}
