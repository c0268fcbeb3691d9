package app.callback

import app.chat.member.User2
import app.error2.SendbirdException

/**
 * Both arguments are nullable; check e before reading the list.
 */
interface UsersHandler {
    fun onResult(list: List<User2>?, e: SendbirdException?)
}
