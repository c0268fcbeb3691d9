package app.broadcast

import app.chat.member.User2

/**
 * Returns the user's userId, matching MemberIdMapper and MemberNameMapper.
 */
object MemberUrlMapper : (User2) -> String {

    override fun invoke(user: User2): String {
        return user.userId
    }

}
