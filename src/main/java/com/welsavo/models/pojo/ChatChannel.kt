package com.welsavo.models.pojo

/**
 * A chat channel as the backend returns it from channel creation; no caller reads its fields.
 */
class ChatChannel
