package chat.params

import app.chat.member.User
import app.core3.Either
import app.core3.ValueMerger
import util.CollectionUtils
import java.io.File

/**
 * A parameter class that creates open chat.
 */
class OpenChannelCreateParams {
    /**
     * Holds either the cover URL or the cover image file, whichever was set last.
     */
    var coverSource: Either<String, File>? = null
        /**
         * Only the coverUrl and coverImage setters write this, so at most one cover form is held
         * at a time.
         */
        private set

    /**
     * Gets the URL of a [OpenChannelCreateParams.coverImage].
     *
     * @return String type of String or null if it's not set.
     */
    var coverUrl: String?
        get() = coverSource?.left
        set(value) {
            // Assigning null clears coverSource whichever side it held. So coverImage = file
            // followed by coverUrl = null leaves coverImage null as well.
            coverSource = value?.let {
                Either.Left(it)
            }
        }

    /**
     * Gets the file to upload as a cover image.
     *
     * @return The file or null if it's not set.
     */
    var coverImage: File?
        get() = coverSource?.right
        set(value) {
            coverSource = value?.let {
                Either.Right(it)
            }
        }
    /**
     * Gets the name of open chat.
     *
     * @return String type of String or null if it's not set.
     */
    var name: String? = null
    /**
     * Gets the channel url on [OpenChannelCreateParams.channelUrl]
     *
     * @return String type of String or null if it's not set.
     */
    var channelUrl: String? = null
    /**
     * Gets the additional data that can be useful.
     *
     * @return String type of String or null if it's not set.
     */
    var data: String? = null
    /**
     * Gets the custom type that user want to use.
     *
     * @return String type of String or null if it's not set.
     */
    var customType: String? = null

    /**
     * Holds either the operator user ids or the operator users, whichever was set last.
     */
    var operatorSource: Either<List<String>, List<User>>? = null
        private set

    /**
     * Gets the target operator user id's.
     *
     * @return The operator user ids or null if they're not set.
     */
    var operatorUserIds: List<String>?
        get() = operatorSource?.left
        set(value) {
            // Empty ids are dropped on assignment, so ["a", ""] is stored as ["a"]. Assigning null
            // clears operators too.
            operatorSource = value?.let { ids ->
                Either.Left(ids.filterNot { it.isEmpty() })
            }
        }

    /**
     * Gets the target operator users.
     *
     * @return The operator users or null if they're not set.
     */
    var operators: List<User>?
        get() = operatorSource?.right
        set(value) {
            // Users with an empty userId are dropped. Assigning null also clears operatorUserIds,
            // since both share operatorSource.
            operatorSource = value?.let { users ->
                Either.Right(users.filterNot { it.userId.isEmpty() })
            }
        }

    /**
     * Copies the to update parameter values of this instance.
     *
     * @return A OpenChannelCreateParams instance with the same parameters.
     */
    fun copyWith(
        coverUrl: String? = this.coverUrl,
        coverImage: File? = this.coverImage,
        name: String? = this.name,
        channelUrl: String? = this.channelUrl,
        data: String? = this.data,
        customType: String? = this.customType,
        operatorUserIds: List<String>? = this.operatorUserIds,
        operators: List<User>? = this.operators,
    ) = OpenChannelCreateParams().also {
        it.name = name
        it.channelUrl = channelUrl
        it.data = data
        it.customType = customType

        // The defaults come from this instance's getters, which never both return non-null,
        // because one field backs both.
        val (mergedFile, mergedUrl) = ValueMerger.resolveConflict(
            this.coverImage,
            coverImage,
            this.coverUrl,
            coverUrl
        )
        // When both merged values are non-null, coverUrl is assigned last and replaces the file,
        // because each setter overwrites coverSource.
        if (mergedFile != null) {
            it.coverImage = mergedFile
        }
        if (mergedUrl != null) {
            it.coverUrl = mergedUrl
        }

        // If both merged values are non-null, the ids assigned last replace the users. Both
        // setters filter out empty entries again.
        val (mergedOperators, mergedIds) = ValueMerger.resolveConflict(
            this.operators,
            operators,
            this.operatorUserIds,
            operatorUserIds
        )
        if (mergedOperators != null) {
            it.operators = CollectionUtils.toList(mergedOperators)
        }
        if (mergedIds != null) {
            it.operatorUserIds = CollectionUtils.toList(mergedIds)
        }
    }

    override fun toString(): String {
        return "OpenChannelCreateParams(" +
                "coverUrl=$coverUrl, " +
                "coverImage=$coverImage, " +
                "name=$name, " +
                "channelUrl=$channelUrl, " +
                "data=$data, " +
                "customType=$customType, " +
                "operatorUserIds=$operatorUserIds, " +
                "operatorUsers=$operators" +
                ")"
    }
}
