/*
 * Overridable hooks for two Firebase messaging events, a new token and a remote message passed to
 * the non-SDK handler; the defaults only log them.
 */
package fcm

import com.google.firebase.messaging.RemoteMessage
import logging.MoLogger

/**
 * Open, with no constructor arguments, so a subclass can override either hook.
 */
internal open class FcmEventListener() {
    private val tag = "FCM_5.1.01_FirebaseEventListener"

    open fun handleTokenAvailable(token: String) {
        MoLogger.verbose("$tag onTokenAvailable() : token: $token")
    }

    open fun handleNonMoEngageMessage(remoteMessage: RemoteMessage) {
        MoLogger.verbose("$tag onNonMoEngageMessageReceived() : remoteMessage: $remoteMessage")
    }

}
