/*
 * Wraps one chat channel, which stays null until it is set.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ChatChannel

data class DataChatChannel(
        var channel: ChatChannel? = null)
