/*
 * Payload of a chat message, with optional text and an optional image URL.
 */
package com.welsavo.models.retrofit.params

data class ChatMessageDataParams(
    var message: String? = null,
    var imageUrl: String? = null
)
