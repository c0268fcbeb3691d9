/*
 * Holds the filters for loading a list of messages and decides, through matches, whether a given
 * message passes them. A message must pass the type check, then the sender filter, then the custom
 * type filter. The first check that fails logs a line and returns false. The custom type filter
 * comes from refinedCustomTypes, which merges the single customType with the customTypes
 * collection.
 */
package chat.params

import channel.MessageType
import filter.MessagePayloadFilter
import app.log.Logger
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.UserMessage
import app.core3.copyOrNull

open class BaseMessageListParams() {
    var previousResultSize: Int = 0
    var nextResultSize: Int = 0
    var messageType: MessageType = MessageType.ALL
    var customType: String? = null
    /**
     * Each read returns a new list built with toList, so callers cannot change the stored
     * collection through the getter.
     */
    var customTypes: Collection<String>? = null
        get() = field?.toList()
        set(value) {
            field = value.copyOrNull()
        }
    /**
     * The setter stores a toList copy, and null stays null. The secondary constructor assigns
     * through this setter too.
     */
    var senderUserIds: List<String>? = null
        set(value) {
            field = value?.toList()
        }
    var inclusive: Boolean = false
    var reverse: Boolean = false
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter()

    constructor(
        previousResultSize: Int, nextResultSize: Int,
        messageTypeFilter: MessageType?, customTypes: Collection<String>?,
        senderUserIds: List<String>?, isInclusive: Boolean,
        reverse: Boolean, messagePayloadFilter: MessagePayloadFilter
    ) : this() {
        this.previousResultSize = previousResultSize
        this.nextResultSize = nextResultSize
        // A null type falls back to ALL, which the class check in matches never rejects.
        this.messageType = messageTypeFilter ?: MessageType.ALL
        this.customTypes = customTypes.copyOrNull()
        this.senderUserIds = senderUserIds.copyOrNull()
        this.inclusive = isInclusive
        this.reverse = reverse
        this.messagePayloadFilter = messagePayloadFilter.copy()
    }

    open fun matches(message: BaseMessage): Boolean {
        // Only USER, FILE and ADMIN restrict the message class. Example: with messageType FILE, a
        // UserMessage returns false here.
        if (messageType == MessageType.USER && message !is UserMessage ||
            messageType == MessageType.FILE && message !is FileMessage ||
            messageType == MessageType.ADMIN && message !is AdminMessage
        ) {
            Logger.devfDefault("++ Message's message type value doesn't match")
            return false
        }
        // The && short-circuits, so custom types are not checked once the sender filter fails.
        return matchesSenderUserIds(message) && matchesCustomTypes(message)
    }

    private fun matchesSenderUserIds(message: BaseMessage): Boolean {
        // A local copy lets the nullable var be smart-cast.
        val senderUserIds = senderUserIds
        // A null or empty list means no sender filter, so every message passes.
        return if (senderUserIds == null || senderUserIds.isEmpty()) {
            true
        } else {
            // The sender id is read from resolveThreadInfo's userId. While a filter is set, a null
            // result rejects the message.
            val existsSender = message.resolveThreadInfo()
            if (existsSender == null) {
                Logger.devfDefault("++ Message's sender id doesn't belongs to this filter")
                false
            } else {
                val senderUserId = existsSender.userId
                if (!senderUserIds.contains(senderUserId)) {
                    Logger.devfDefault("++ Message's sender id doesn't belongs to this filter")
                    false
                } else true
            }
        }
    }

    private fun matchesCustomTypes(message: BaseMessage): Boolean {
        val refinedCustomTypes = this.refinedCustomTypes
        // An empty collection or "*" accepts any custom type; otherwise the message's customType
        // must be in it exactly. Example: the filter ["a","b"] rejects a message with customType
        // "c".
        return if (refinedCustomTypes.isEmpty() ||
            refinedCustomTypes.contains("*") ||
            refinedCustomTypes.contains(message.customType)
        ) {
            true
        } else {
            Logger.devfDefault("++ Message's custom type doesn't belongs to this custom types filter")
            false
        }
    }

    /**
     * customType is used only while customTypes is null; if both are set, customTypes wins.
     * Example: "x" and null give ["x"], while "x" and ["y"] give ["y"] and log a warning on every
     * read.
     */
    val refinedCustomTypes: Collection<String>
        get() {
            val singleCustomType = customType
            return if (customTypes == null && singleCustomType != null) {
                listOf(singleCustomType)
            } else {
                if (customType != null) {
                    Logger.warnDefault("customType value $customType will be overwritten by customTypes value.")
                }

                customTypes ?: emptyList()
            }
        }

    /**
     * Reading refinedCustomTypes here can also emit the overwrite warning.
     */
    override fun toString(): String {
        return "BaseMessageListParams(" +
                "previousResultSize=$previousResultSize, " +
                "nextResultSize=$nextResultSize, " +
                "messageType=$messageType, " +
                "customType=$customType, " +
                "customTypes=$customTypes, " +
                "senderUserIds=$senderUserIds, " +
                "inclusive=$inclusive, reverse=$reverse, " +
                "messagePayloadFilter=$messagePayloadFilter, " +
                "refinedCustomTypes=$refinedCustomTypes" +
                ")"
    }
}
