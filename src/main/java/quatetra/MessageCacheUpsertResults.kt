package quatetra

import app.message.BaseMessage

/**
 * Messages changed by a cache upsert, grouped by kind of change.
 */
class MessageCacheUpsertResults(
    /** Dictates where the related event come from */
    val source: CollectionEventSource,

    /** Messages that are added to the cache */
    val addedMessages: List<BaseMessage>,

    /** Messages that are updated in cache */
    val updatedMessages: List<BaseMessage>,

    /** Messages that are deleted from the cache */
    var deletedMessages: List<BaseMessage>
) {
    /**
     * Merged through a set, so a message already listed is not repeated. Existing entries keep
     * their order and new ones follow. An empty list leaves the field unchanged.
     */
    fun addDeletedMessages(deletedMessages: List<BaseMessage>) {
        if (deletedMessages.isEmpty()) {
            return
        }

        val set = this.deletedMessages.toMutableSet()
        set.addAll(deletedMessages)
        this.deletedMessages = set.toList()
    }

    fun hasChanges() = addedMessages.isNotEmpty()
        || updatedMessages.isNotEmpty()
        || deletedMessages.isNotEmpty()

    override fun toString(): String {
        return "MessageCacheUpsertResults{collectionEventSource=$source, addedMessages=$addedMessages, updatedMessages=$updatedMessages, deletedMessages=$deletedMessages}"
    }
}
