package app.callback

import app.chat.member.User2
import app.error2.SendbirdException

/**
 * Both arguments are nullable; check e before using user.
 */
fun interface UserHandler {
    fun onResult(user: User2?, e: SendbirdException?)
}
