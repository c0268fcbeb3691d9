/*
 * Holds a user update's nickname and one profile image. The image is kept as either a URL or a
 * file in a single Either, so setting one replaces the other.
 */
package chat.params

import app.core3.Either
import app.core3.resolveConflict
import java.io.File

/**
 * Defines parameters for updating user.
 */
class ChatUserUpdateParams internal constructor() {
    var profileImage: Either<String, File>? = null
        private set

    /** Profile image url. */
    var profileImageUrl: String?
        get() = this.profileImage?.leftOrNull()
        set(value) {
            // Setting null clears the image even when it held a file; the file setter likewise
            // clears a URL.
            this.profileImage = value?.let { Either.Left(value) }
        }

    /** Profile image file. */
    var profileImageFile: File?
        get() = this.profileImage?.rightOrNull()
        set(value) {
            this.profileImage = value?.let { Either.Right(value) }
        }

    /** Nickname. */
    var nickname: String? = null

    fun copy(
        nickname: String? = this.nickname,
        profileImageUrl: String? = this.profileImageUrl,
        profileImageFile: File? = this.profileImageFile
    ): ChatUserUpdateParams {
        val params = ChatUserUpdateParams()
        params.nickname = nickname
        // resolveConflict picks the URL or file from the old and requested values. The file is
        // applied before the URL, so if both come back non-null, the URL wins.
        resolveConflict(this.profileImageFile, profileImageFile, this.profileImageUrl, profileImageUrl).let { (profileImageFile, profileImageUrl) ->
            if (profileImageFile != null) params.profileImageFile = profileImageFile
            if (profileImageUrl != null) params.profileImageUrl = profileImageUrl
        }
        return params
    }

    override fun toString(): String {
        return "UserUpdateParams(nickname=$nickname, profileImageUrl=$profileImageUrl, profileImageFile=$profileImageFile)"
    }
}
