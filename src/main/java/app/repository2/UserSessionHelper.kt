/*
 * Looks up user data. A stored user is found by id and cached in currentUser, while the current
 * user's id and JWT are read through AppBase.instance.refreshUser().
 */
package app.repository2

import app.repository.UserRealmHelper
import app.resources.AppBase
import com.welsavo.models.pojo.User
import util2.ModelMapper

class UserSessionHelper {
    /**
     * Overwritten by every lookup, including with null.
     */
    private var currentUser: User? = null
    fun findUserById(userId: String): User? {
        // If no stored user matches, null is returned.
        currentUser = UserRealmHelper.getInstance().getUserRealm(null, userId)?.let {
            ModelMapper.toUser(it)
        }
        return currentUser
    }

    fun getCurrentUserId(): String {
        var userId = ""
        // Returns an empty string when AppBase.instance, refreshUser() or its user is null.
        AppBase.instance?.refreshUser()?.user?.let {
            userId += AppBase.instance?.refreshUser()!!.user._id
        }
        return userId
    }

    fun getUserJwt() : String {
        var jwt = ""
        // As with the id, jwt stays an empty string when there is no app instance or user.
        AppBase.instance?.refreshUser()?.user?.let {
            jwt = AppBase.instance?.refreshUser()!!.authToken
        }
        return jwt
    }
}
