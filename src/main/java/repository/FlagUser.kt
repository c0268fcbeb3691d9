package repository

/**
 * The user whom the flags are evaluated for; equal users are identified once.
 */
data class FlagUser(val key: String)
