/*
 * Models a user-sent chat message, built either from a server or cache JSON object or locally from
 * create params as a pending send. The JSON constructor reads translations, plugins, poll and
 * params through lenient parsers that return null instead of throwing, so a malformed field only
 * drops that field. Translation getters prefer the create params, then the scheduled params, then
 * the parsed map. toJson writes the same keys the JSON constructor reads back, so a message can
 * round-trip through a cache.
 */
package app.message

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.chat.member.MessageMetadata
import app.core3.nextRequestId
import app.core3.putIfNonNull
import app.core3.putJsonValue
import app.core3.toJsonObject
import app.log.Logger
import channel.BaseChannel
import channel.MessageType
import chat.params.ScheduledUserMessageCreateParams
import chat.params.UserMessageCreateParams
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import poll.Poll
import serialization.GsonHolder

class UserMessage : BaseMessage {
    var poll: Poll? = null
        private set
    var userMessageCreateParams: UserMessageCreateParams? = null
        private set
    private val translations: Map<String, String>
    private val translationTargetLanguages: List<String>
    val plugins: List<MessagePlugin>?

    constructor(
        context: ClientContext,
        channelManager: ChannelCacheHandler,
        obj: JsonObject,
    ) : super(context, channelManager, obj) {
        // Without translations, the target languages are used with empty translations.
        translations = parseJsonObject(obj, "translations")?.let { json ->
            val map = LinkedHashMap<String, String>()
            // Entries whose value cannot be read as a string are dropped, since jsonString yields
            // null and putIfNonNull skips them.
            for ((key, value) in json.entrySet()) {
                map.putIfNonNull(key, value.jsonString)
            }
            map
        } ?: parseJsonArray(obj, "target_langs")
            ?.mapNotNull { it.jsonString }
            ?.associate { it to "" }
            ?: emptyMap()
        // userMessageCreateParams is still null here, so the keys come from scheduled params if
        // present, otherwise from the map parsed above.
        translationTargetLanguages = getTranslations().map { it.key }
        // Null when the key is absent, which toJson keeps distinct from an empty list.
        plugins = parseJsonArray(obj, "plugins")
            ?.map { MessagePlugin.fromJson(it) }
        poll = parseJsonObject(obj, "poll")?.let { Poll.fromJson(context, it) }
        // Decoded with the same Gson instance toJson uses for "params", so serialized params come
        // back intact.
        userMessageCreateParams = parseJsonObject(obj, "params")
            ?.let { GsonHolder.gson.fromJson(it, UserMessageCreateParams::class.java) }
    }

    /**
     * Builds a local pending message with a fresh request id and the current time; it has no
     * translations, plugins or poll until a server copy replaces it.
     */
    constructor(
        context: ClientContext,
        channelManager: ChannelCacheHandler,
        channel: BaseChannel,
        params: UserMessageCreateParams,
    ) : super(
        context, channelManager, channel,
        nextRequestId(), System.currentTimeMillis(),
        MessageMetadata.from(context.user, channel.channelInfo),
        SendingStatus.PENDING
    ) {
        translations = emptyMap()
        translationTargetLanguages = emptyList()
        plugins = null
        userMessageCreateParams = params
        message = params.message
        poll = null
    }

    override fun toJson(): JsonObject {
        val json = super.toJson()

        json.addProperty("type", MessageType.USER.value)
        // Written from getTranslations, so a pending message with target languages ["es","ko"]
        // stores {"es":"","ko":""}.
        json.add("translations", getTranslations().toJsonObject())

        json.putJsonValue("plugins", plugins?.map { it.toJson() })
        json.putJsonValue("poll", poll?.toJson())
        json.putJsonValue("params", userMessageCreateParams?.let { GsonHolder.gson.toJsonTree(it) })

        return json
    }

    override fun createParams(): UserMessageCreateParams? {
        // Once the status says the message came from the server, the params are no longer offered
        // for resending.
        return if (sendingStatus.isFromServer) null else userMessageCreateParams
    }

    fun updatePoll(poll: Poll): Boolean {
        // A poll for another message is rejected before any timestamp check.
        if (messageId != poll.messageId) {
            Logger.w(
                "Poll is not changed because the messageId " +
                        "doesn't match. Poll.messageId: ${poll.messageId}, messageId: $messageId"
            )
            return false
        }
        // With no current poll the bar is -1, so any poll is accepted; with current updatedAt 100,
        // a poll at 90 is rejected while one at 100 replaces it.
        if (poll.updatedAt < (this.poll?.updatedAt ?: -1)) {
            Logger.w("Poll is not changed because the poll is outdated. $poll")
            return false
        }
        this.poll = poll
        return true
    }

    override fun toString(): String {
        return "UserMessage(" +
                "translations=${getTranslations()}, " +
                "translationTargetLanguages=${getTranslationTargetLanguages()}, " +
                "plugins=$plugins, " +
                "poll=$poll, " +
                "userMessageCreateParams=$userMessageCreateParams" +
                "), super:${super.toString()}"
    }

    fun getScheduledCreateParams(): ScheduledUserMessageCreateParams? {
        // The safe cast yields null when the scheduled params are of another message kind.
        return scheduledInfo?.scheduledMessageParams as? ScheduledUserMessageCreateParams
    }

    /**
     * Same priority as getTranslations: create params, then scheduled params, then the stored
     * list.
     */
    fun getTranslationTargetLanguages(): List<String> {
        return userMessageCreateParams?.translationTargetLanguages
            ?: getScheduledCreateParams()?.translationTargetLanguages
            ?: translationTargetLanguages
    }

    /**
     * Target languages from params map to empty strings, e.g. ["fr"] gives {"fr":""}; only without
     * params are the received translation texts returned.
     */
    fun getTranslations(): Map<String, String> {
        return userMessageCreateParams?.translationTargetLanguages
            ?.associate { it to "" }
            ?: getScheduledCreateParams()?.translationTargetLanguages
                ?.associate { it to "" }
            ?: translations
    }

    private val JsonElement.jsonString: String?
        get() = try {
            asString
        } catch (e: Exception) {
            // Explicit JSON nulls return null silently; only other non-string values are logged.
            if (this !is JsonNull) {
                Logger.devf("Json parse expected : String, actual: $this")
            }
            null
        }

    private fun parseJsonObject(jsonObject: JsonObject, key: String): JsonObject? {
        // A missing key returns null without logging, and any exception below is logged and
        // swallowed so callers fall back through their ?: chains.
        if (!jsonObject.has(key)) return null
        return try {
            jsonObject.get(key).run {
                when (this) {
                    is JsonPrimitive -> {
                        try {
                            asJsonObject
                        } catch (e: Exception) {
                            Logger.devf("Json parse expected : JsonObject, actual: $this")
                            null
                        }
                    }

                    is JsonArray -> this as JsonObject
                    is JsonObject -> this
                    else -> null
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
            null
        }
    }

    private fun parseJsonArray(jsonObject: JsonObject, key: String): JsonArray? {
        // Same contract as parseJsonObject: absent key or failure gives null, never an exception.
        if (!jsonObject.has(key)) return null
        return try {
            jsonObject.get(key).run {
                when (this) {
                    is JsonPrimitive -> {
                        try {
                            asJsonArray
                        } catch (e: Exception) {
                            Logger.devf("Json parse expected : JsonArray, actual: $this")
                            null
                        }
                    }

                    is JsonObject -> this as JsonArray
                    is JsonArray -> this
                    else -> null
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
            null
        }
    }
}
