/*
 * The users callback is required, while the total-count hook is optional with an empty default.
 */
package app.callback

import app.chat.member.User

abstract class UserCountHandler {
    abstract fun onUsers(users: List<User>)

    open fun onTotalCount(all: Int, totalCountByCustomType: Map<String, Int>) {}

}
