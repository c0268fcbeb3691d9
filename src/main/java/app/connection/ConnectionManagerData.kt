/*
 * Mutable holder for the auth token and socket host used when connecting.
 */
package app.connection

data class ConnectionManagerData(
    var authToken: String? = null,
    var wsHostUrl: String? = null
) {
    fun update(authToken: String?, wsHostUrl: String?) {
        this.authToken = authToken
        this.wsHostUrl = wsHostUrl
    }
}
