package app.handler

/**
 * value is the key HttpApiClient uses to choose an HTTP client. Unmatched keys fall back to the
 * default client.
 */
internal enum class ClientType(internal val value: String) {

    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync")

}
