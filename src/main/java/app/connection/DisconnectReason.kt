/*
 * Six constants naming why a connection ended.
 */
package app.connection

enum class DisconnectReason {
    NORMAL, SESSION_KEY_EXPIRED, SESSION_TOKEN_REVOKED, LOGI_EXCEPTION, WEB_SOCKET_NOT_CONNECTED, RECONNECTION_FAILED
}
