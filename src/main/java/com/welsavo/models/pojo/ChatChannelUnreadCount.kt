package com.welsavo.models.pojo

/**
 * One channel's entry in the unread-messages response; no caller reads its fields.
 */
class ChatChannelUnreadCount
