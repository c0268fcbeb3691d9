/*
 * Holds a group channel's names, flags, counts, members and operators as immutable values.
 */
package com.welsavo.models.responses

/**
 * No property has a default or is nullable, so every field must be supplied at construction.
 */
data class SendbirdGroupChannel(
    val name: String,
    val channel_url: String,
    val cover_url: String,
    val custom_type: String,
    val unread_message_count: Int,
    val data: String,
    val is_distinct: Boolean,
    val is_public: Boolean,
    val is_super: Boolean,
    val is_ephemeral: Boolean,
    val is_access_code_required: Boolean,
    val member_count: Int,
    val joined_member_count: Int,
    val members: List<SendbirdMember>,
    val operators: List<SendbirdMember>,
    val max_length_message: Int,
    val created_at: Long,
    val freeze: Boolean,
)
