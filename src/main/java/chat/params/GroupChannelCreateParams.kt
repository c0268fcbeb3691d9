package chat.params

import app.chat.member.User
import app.core3.Either
import app.core3.ValueMerger
import java.io.File

/**
 * @property coverUrl The cover photo URL of the group channel.
 * @property coverImage A local file object containing the image to display.
 * @property userIds A list of user IDs to invite to the new group channel.
 * @property operatorUserIds A list of user IDs to whom the operator privilege
 * to the new group channel will be granted.
 * @property isSuper Whether or not to designate the new group channel as a super
 * channel type.
 * @property isBroadcast Whether or not to designate the new group channel as
 * a broadcast channel type.
 * @property isExclusive Whether or not to designate the new group channel as
 * an exclusive channel type.
 * @property isPublic Whether or not to make the new group channel publicly
 * accessible.
 * @property isEphemeral Whether or not to designate the new group channel as an
 * ephemeral channel type.
 * @property isDistinct Whether or not to create the new group channel as a
 * distinct channel.
 * @property isDiscoverable Whether or not to make the new group channel
 * discoverable among clients.
 * @property channelUrl A channel identifier defined by developers.
 * @property name The name of the new group channel.
 * @property data Text data for additional uses.
 * @property customType Custom type for the new group channel.
 * @property accessCode The group channel password for validation.
 * @property strict True to enable strict mode.
 * @property messageSurvivalSeconds The amount of time in seconds until messages
 * are no longer kept.
 */
class GroupChannelCreateParams {

    var coverUrl: String?
        set(value) {
            this.cover = value?.let {
                Either.Left(it)
            }
        }
        get() = this.cover?.left

    var coverImage: File?
        set(value) {
            this.cover = value?.let {
                Either.Right(it)
            }
        }
        get() = this.cover?.right

    // Holds either the cover URL or the cover image file, never both.
    internal var cover: Either<String, File>? = null

    // Empty user IDs are dropped.
    var userIds: List<String>
        set(value) {
            this.userEntries = Either.Left(value.filter { it.isNotEmpty() })
        }
        get() = this.userEntries?.left ?: emptyList()

    // Users with an empty user ID are dropped.
    var users: List<User>
        set(value) {
            this.userEntries = Either.Right(value.filter { it.userId.isNotEmpty() })
        }
        get() = this.userEntries?.right ?: emptyList()

    // Holds either the user IDs or the users, never both.
    internal var userEntries: Either<List<String>, List<User>>? = null

    var operatorUserIds: List<String>?
        set(value) {
            this.operatorEntries = value?.filter { it.isNotEmpty() }?.let {
                Either.Left(it)
            }
        }
        get() = this.operatorEntries?.left

    var operators: List<User>?
        set(value) {
            this.operatorEntries = value?.filter { it.userId.isNotEmpty() }?.let {
                Either.Right(it)
            }
        }
        get() = this.operatorEntries?.right

    // Holds either the operator user IDs or the operators, never both.
    internal var operatorEntries: Either<List<String>, List<User>>? = null

    var isSuper: Boolean? = null
    var isBroadcast: Boolean? = null
    var isExclusive: Boolean? = null
    var isPublic: Boolean? = null
    var isEphemeral: Boolean? = null
    var isDistinct: Boolean? = null
    var isDiscoverable: Boolean? = null
    var channelUrl: String? = null
    var name: String? = null
    var data: String? = null
    var customType: String? = null
    var accessCode: String? = null
    var strict: Boolean? = null
    var messageSurvivalSeconds: Int? = null

    /**
     * Builds a new params object from the given values; the cover, user and
     * operator values are resolved against this object's values.
     */
    internal fun create(
        coverUrl: String? = this.coverUrl,
        coverImage: File? = this.coverImage,
        userIds: List<String> = this.userIds,
        users: List<User> = this.users,
        operatorUserIds: List<String>? = this.operatorUserIds,
        operators: List<User>? = this.operators,
        isSuper: Boolean? = this.isSuper,
        isBroadcast: Boolean? = this.isBroadcast,
        isExclusive: Boolean? = this.isExclusive,
        isPublic: Boolean? = this.isPublic,
        isEphemeral: Boolean? = this.isEphemeral,
        isDistinct: Boolean? = this.isDistinct,
        isDiscoverable: Boolean? = this.isDiscoverable,
        channelUrl: String? = this.channelUrl,
        name: String? = this.name,
        data: String? = this.data,
        customType: String? = this.customType,
        accessCode: String? = this.accessCode,
        strict: Boolean? = this.strict,
        messageSurvivalSeconds: Int? = this.messageSurvivalSeconds
    ): GroupChannelCreateParams {
        val params = GroupChannelCreateParams()
        params.isSuper = isSuper
        params.isBroadcast = isBroadcast
        params.isExclusive = isExclusive
        params.isPublic = isPublic
        params.isEphemeral = isEphemeral
        params.isDistinct = isDistinct
        params.isDiscoverable = isDiscoverable
        params.channelUrl = channelUrl
        params.name = name
        params.data = data
        params.customType = customType
        params.accessCode = accessCode
        params.strict = strict
        params.messageSurvivalSeconds = messageSurvivalSeconds
        val (coverImageSelected, coverUrlSelected) = ValueMerger.resolveConflict(
            this.coverImage,
            coverImage,
            this.coverUrl,
            coverUrl
        )
        coverImageSelected?.let {
            params.coverImage = it
        }
        coverUrlSelected?.let {
            params.coverUrl = it
        }
        val (usersSelected, userIdsSelected) = ValueMerger.resolveConflict(
            this.users.ifEmpty { null },
            users.ifEmpty { null },
            this.userIds.ifEmpty { null },
            userIds.ifEmpty { null }
        )
        usersSelected?.let {
            params.users = usersSelected.toList()
        }
        userIdsSelected?.let {
            params.userIds = userIdsSelected.toList()
        }
        val (operatorsSelected, operatorUserIdsSelected) = ValueMerger.resolveConflict(
            this.operators,
            operators,
            this.operatorUserIds,
            operatorUserIds
        )
        operatorsSelected?.let {
            params.operators = operatorsSelected.toList()
        }
        operatorUserIdsSelected?.let {
            params.operatorUserIds = operatorUserIdsSelected.toList()
        }
        return params
    }

    override fun toString(): String {
        return "GroupChannelCreateParams(" +
            "coverUrl=$coverUrl, " +
            "coverImage=$coverImage, " +
            "userIds=$userIds, " +
            "users=$users, " +
            "operatorUserIds=$operatorUserIds, " +
            "operatorUsers=$operators, " +
            "isSuper=$isSuper, " +
            "isBroadcast=$isBroadcast, " +
            "isExclusive=$isExclusive, " +
            "isPublic=$isPublic, " +
            "isEphemeral=$isEphemeral, " +
            "isDistinct=$isDistinct, " +
            "isDiscoverable=$isDiscoverable, " +
            "channelUrl=$channelUrl, " +
            "name=$name, " +
            "data=$data, " +
            "customType=$customType, " +
            "accessCode=$accessCode, " +
            "strict=$strict, " +
            "messageSurvivalSeconds=$messageSurvivalSeconds" +
            ")"
    }
}
