/*
 * Internal contract for handling push metadata or a notification payload, each given a Context and
 * returning a Boolean.
 */
package push.handler

import android.content.Context
import metadata.MetaData
import app.notification.PushNotificationData

internal interface PushHandler {

    fun handleMetaData(context: Context, metaData: MetaData): Boolean

    fun handlePayload(context: Context, payload: PushNotificationData): Boolean
}
