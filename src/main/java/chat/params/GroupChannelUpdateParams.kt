package chat.params

import app.chat.member.User
import app.core3.Either
import app.core3.ValueMerger
import java.io.File

/**
 * @property coverUrl The cover photo URL of the group channel.
 * @property coverImage A local file object containing the image to display as the group channel cover.
 * @property operatorUserIds A list of user IDs to whom the operator privilege to the group channel
 * will be granted.
 * @property isPublic True to make the group channel publicly accessible, false to otherwise.
 * @property isDistinct True to make the group channel distinct, false to otherwise.
 * @property isDiscoverable True to make the channel discoverable among clients, false to otherwise.
 * @property name The new name of the group channel.
 * @property data Text data for additional uses.
 * @property customType New custom type for the group channel.
 * @property accessCode The group channel password for validation.
 * @property messageSurvivalSeconds The amount of time in seconds until messages are no longer kept.
 */
class GroupChannelUpdateParams {

    var coverUrl: String?
        set(value) {
            this.coverPair = value?.let {
                Either.Left(it)
            }
        }
        get() = this.coverPair?.left

    var coverImage: File?
        set(value) {
            this.coverPair = value?.let {
                Either.Right(it)
            }
        }
        get() = this.coverPair?.right

    // Holds either the cover URL or the cover image file, never both.
    internal var coverPair: Either<String, File>? = null

    // Empty user IDs are dropped.
    var operatorUserIds: List<String>?
        set(value) {
            this.operatorPair = value?.filter { it.isNotEmpty() }?.let {
                Either.Left(it)
            }
        }
        get() = this.operatorPair?.left

    // Users with an empty user ID are dropped.
    var operators: List<User>?
        set(value) {
            this.operatorPair = value?.filter { it.userId.isNotEmpty() }?.let {
                Either.Right(it)
            }
        }
        get() = this.operatorPair?.right

    // Holds either the operator user IDs or the operators, never both.
    internal var operatorPair: Either<List<String>, List<User>>? = null

    var isPublic: Boolean? = null
    var isDistinct: Boolean? = null
    var isDiscoverable: Boolean? = null
    var name: String? = null
    var data: String? = null
    var customType: String? = null
    var accessCode: String? = null
    var messageSurvivalSeconds: Int? = null

    /**
     * Builds a new params object from the given values; the cover and operator
     * values are resolved against this object's values.
     */
    internal fun create(
        coverUrl: String? = this.coverUrl,
        coverImage: File? = this.coverImage,
        operatorUserIds: List<String>? = this.operatorUserIds,
        operators: List<User>? = this.operators,
        isPublic: Boolean? = this.isPublic,
        isDistinct: Boolean? = this.isDistinct,
        isDiscoverable: Boolean? = this.isDiscoverable,
        name: String? = this.name,
        data: String? = this.data,
        customType: String? = this.customType,
        accessCode: String? = this.accessCode,
        messageSurvivalSeconds: Int? = this.messageSurvivalSeconds
    ): GroupChannelUpdateParams {
        val params = GroupChannelUpdateParams()
        params.isPublic = isPublic
        params.isDistinct = isDistinct
        params.isDiscoverable = isDiscoverable
        params.name = name
        params.data = data
        params.customType = customType
        params.accessCode = accessCode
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
        return "GroupChannelUpdateParams(" +
            "coverUrl=$coverUrl, " +
            "coverImage=$coverImage, " +
            "operatorUserIds=$operatorUserIds, " +
            "operatorUsers=$operators, " +
            "isPublic=$isPublic, " +
            "isDistinct=$isDistinct, " +
            "isDiscoverable=$isDiscoverable, " +
            "name=$name, " +
            "data=$data, " +
            "customType=$customType, " +
            "accessCode=$accessCode, " +
            "messageSurvivalSeconds=$messageSurvivalSeconds" +
            ")"
    }
}
