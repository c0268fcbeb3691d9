/*
 * Selects the OkHttpClient HttpApiClient uses; each value string keys clientsByType.
 */
package app.handler

enum class ClientType(val value: String) {

    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync")

}
