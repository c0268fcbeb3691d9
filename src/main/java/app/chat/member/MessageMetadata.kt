package app.chat.member

import channel.MemberRole

/** Who sends a message, with their role in the channel at the time (the message's sender). */
class MessageMetadata(val userId: String, val nickname: String, val role: MemberRole) {
    companion object {
        fun from(user: User?, role: MemberRole): MessageMetadata? =
            user?.let { MessageMetadata(it.userId, it.nickname, role) }
    }
}
