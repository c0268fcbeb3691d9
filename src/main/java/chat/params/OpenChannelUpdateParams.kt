/*
 * Collects the optional settings for updating an open channel. The cover is kept in one
 * coverSource and the operators in one operatorSource. Each pair of public properties reads and
 * writes one side of its source, so setting one side replaces whatever the other side held.
 * copyWith builds a new instance, passing the current and requested cover and operator values
 * through ValueMerger.resolveConflict before assigning them.
 */
package chat.params

import app.chat.member.User
import app.core3.Either
import app.core3.ValueMerger
import util.CollectionUtils
import java.io.File

class OpenChannelUpdateParams {
    /**
     * Holds either the cover URL or the cover image file, whichever was set last.
     */
    var coverSource: Either<String, File>? = null
        /**
         * The private setter means coverSource changes only through the coverUrl and coverImage
         * setters below.
         */
        private set
    var coverUrl: String?
        get() = coverSource?.left
        set(value) {
            // Assigning null clears the whole source, so setting coverUrl to null also drops a
            // cover image set earlier.
            coverSource = value?.let {
                Either.Left(it)
            }
        }
    var coverImage: File?
        get() = coverSource?.right
        set(value) {
            coverSource = value?.let {
                Either.Right(it)
            }
        }
    var name: String? = null
    var data: String? = null
    var customType: String? = null

    /**
     * Holds either the operator user ids or the operator users, whichever was set last.
     */
    var operatorSource: Either<List<String>, List<User>>? = null
        private set
    var operatorUserIds: List<String>?
        get() = operatorSource?.left
        set(value) {
            // Empty ids are removed before storing, so ["a", ""] is kept as ["a"]; an empty list
            // still gives a non-null Left.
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
            // Users whose userId is empty are dropped in the same way.
            operatorSource = value?.let { users ->
                Either.Right(users.filterNot { it.userId.isEmpty() })
            }
        }

    fun copyWith(
        coverUrl: String? = this.coverUrl,
        coverImage: File? = this.coverImage,
        name: String? = this.name,
        data: String? = this.data,
        customType: String? = this.customType,
        operatorUserIds: List<String>? = this.operatorUserIds,
        operators: List<User>? = this.operators,
    ) = OpenChannelUpdateParams().also {
        it.name = name
        it.data = data
        it.customType = customType

        val (mergedFile, mergedUrl) = ValueMerger.resolveConflict(
            this.coverImage,
            coverImage,
            this.coverUrl,
            coverUrl
        )
        if (mergedFile != null) {
            it.coverImage = mergedFile
        }
        if (mergedUrl != null) {
            // This runs after the file assignment, so if both merged values are non-null the URL
            // replaces the file in coverSource.
            it.coverUrl = mergedUrl
        }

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
            // Likewise, if both merged values are non-null, the ids assigned here replace the
            // operators set just above.
            it.operatorUserIds = CollectionUtils.toList(mergedIds)
        }
    }

    override fun toString(): String {
        return "OpenChannelUpdateParams(" +
                "coverUrl=$coverUrl, " +
                "coverImage=$coverImage, " +
                "name=$name, " +
                "data=$data, " +
                "customType=$customType, " +
                "operatorUserIds=$operatorUserIds, " +
                "operatorUsers=$operators" +
                ")"
    }
}
