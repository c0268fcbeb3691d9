/*
 * Keeps a set of messages ordered by createdAt, newest first for DESC and oldest first for any
 * other order, and answers count, lookup, update and removal queries over it. Most methods are
 * @Synchronized on the instance, but getLatest, getOldest, isEmpty and size read without the lock.
 * The TreeSet compares only through the comparator, so two messages with the same createdAt count
 * as one. Adding the second is ignored, and remove or contains match by timestamp, not by
 * messageId.
 */
package app.channel.update

import app.log.Logger
import app.sendbird.main.SortOrder
import app.message.BaseMessage
import java.util.TreeSet

class MessageCollection(private val order: SortOrder) {

    /**
     * Example: createdAt 5 against 3 gives -1 under DESC, so 5 sorts first; under any other order
     * it gives 1.
     */
    val comparator: Comparator<BaseMessage> = Comparator { m1, m2 ->
        if (m1.createdAt > m2.createdAt) {
            if (order == SortOrder.DESC) -1 else 1
        } else if (m1.createdAt < m2.createdAt) {
            if (order == SortOrder.DESC) 1 else -1
        } else {
            0
        }
    }

    private val messages = TreeSet<BaseMessage>(comparator)

    @Synchronized
    fun contains(message: BaseMessage) = messages.contains(message)

    /**
     * toList builds a new list in set order, so callers can iterate it without holding the lock.
     */
    @get:Synchronized
    val allMessages: List<BaseMessage>
        get() = messages.toList()

    @Synchronized
    fun filter(predicate: (BaseMessage) -> Boolean): List<BaseMessage> {
        val filtered = mutableListOf<BaseMessage>()
        for (msg in messages) {
            if (predicate(msg)) {
                filtered.add(msg)
            }
        }
        return filtered
    }

    @Synchronized
    fun findById(messageId: Long): BaseMessage? {
        // This is a linear scan, because the set is ordered by createdAt rather than by id.
        return messages.firstOrNull { it.messageId == messageId }
    }

    @Synchronized
    fun getCountAfter(ts: Long, inclusiveTs: Boolean): Int {
        if (messages.isEmpty()) {
            return 0
        }

        // Walks from newest to oldest and stops at the first message at or below ts; messages
        // exactly at ts are still counted when inclusiveTs is set. Example with timestamps 30, 20,
        // 10 and ts=20: exclusive gives 1, inclusive gives 2.
        val iterator = if (order == SortOrder.DESC) {
            messages.iterator()
        } else {
            messages.descendingIterator()
        }

        var count = 0
        while (iterator.hasNext()) {
            val itTs = iterator.next().createdAt
            if (itTs <= ts) {
                // Exclude old messages, check inclusion based on boundary
                if (!(inclusiveTs && itTs == ts)) {
                    break
                }
            }
            count++
        }
        Logger.devDefault("getCountAfter ts=$ts, count=$count")
        return count
    }

    @Synchronized
    fun getCountBefore(ts: Long, inclusiveTs: Boolean): Int {
        if (messages.isEmpty()) {
            return 0
        }

        // Walks from oldest to newest, the mirror of getCountAfter. With timestamps 10, 20, 30 and
        // ts=20, exclusive gives 1 and inclusive gives 2.
        val iterator = if (order != SortOrder.DESC) {
            messages.iterator()
        } else {
            messages.descendingIterator()
        }

        var count = 0
        while (iterator.hasNext()) {
            val itTs = iterator.next().createdAt
            if (itTs >= ts) {
                // Exclude new messages, check inclusion based on boundary
                if (!(inclusiveTs && itTs == ts)) {
                    break
                }
            }
            count++
        }
        Logger.devDefault("getCountBefore ts=$ts, count=$count")
        return count
    }

    fun getLatest(): BaseMessage? {
        return if (order == SortOrder.DESC) {
            messages.firstOrNull()
        } else {
            messages.lastOrNull()
        }
    }

    fun getOldest(): BaseMessage? {
        return if (order == SortOrder.DESC) {
            messages.lastOrNull()
        } else {
            messages.firstOrNull()
        }
    }

    @Synchronized
    fun getNewMessages(messages: List<BaseMessage>): List<BaseMessage> {
        // Each input is reinserted, which updates the stored copy as a side effect. Only those not
        // already present by createdAt are returned.
        return messages.filter {
            !reinsert(it)
        }
    }

    val isEmpty: Boolean
        get() = messages.isEmpty()

    @Synchronized
    fun removeBefore(ts: Long): List<BaseMessage> {
        // Matches are collected first and removed after the loop, because removing from a TreeSet
        // while iterating it throws ConcurrentModificationException. Messages exactly at ts are
        // kept.
        val result = mutableListOf<BaseMessage>()
        for (msg in messages) {
            if (msg.createdAt < ts) {
                result.add(msg)
            }
        }
        messages.removeAll(result)
        return result
    }

    @Synchronized
    fun removeByIds(msgIds: List<Long>): List<BaseMessage> {
        val result = mutableListOf<BaseMessage>()
        for (msg in messages) {
            if (msgIds.contains(msg.messageId)) {
                result.add(msg)
            }
        }
        messages.removeAll(result)
        return result
    }

    @Synchronized
    fun removeAll(messages: List<BaseMessage>): Boolean {
        return this.messages.removeAll(messages)
    }

    @Synchronized
    fun removeById(msgId: Long): BaseMessage? {
        val foundMsg = messages.firstOrNull { it.messageId == msgId }
        foundMsg?.let {
            messages.remove(it)
        }
        return foundMsg
    }

    val size: Int
        get() = messages.size

    @Synchronized
    fun updateAll(messages: List<BaseMessage>): Boolean {
        // Returns true if at least one message was already present; messages that were not present
        // are never added.
        var atLeastOneSuccess = false
        messages.forEach { message ->
            if (updateExisting(message)) {
                atLeastOneSuccess = true
            }
        }
        return atLeastOneSuccess
    }

    @Synchronized
    fun updateExisting(message: BaseMessage): Boolean {
        // This ensures propagation of new field values while keeping message position in the collection.
        return if (messages.remove(message)) {
            // Adding happens only after a successful remove, so this never inserts a message the
            // set did not hold.
            messages.add(message)
            true
        } else {
            false
        }
    }

    @Synchronized
    fun reinsert(message: BaseMessage): Boolean {
        // This ensures propagation of new field values while keeping message position in the collection.
        val isUpdate = messages.remove(message)
        // Unlike updateExisting, this always adds. The result is true only when an entry with the
        // same createdAt was replaced.
        messages.add(message)
        return isUpdate
    }

    @Synchronized
    fun addMessages(messageList: Collection<BaseMessage>) {
        messages.addAll(messageList)
    }

    @Synchronized
    fun clear() {
        messages.clear()
    }

}
