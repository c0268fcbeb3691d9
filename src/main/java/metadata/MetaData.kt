package metadata

import app.notification.PushNotificationData

/** A push notification about to be shown: its payload and the id it is shown under. */
class MetaData(val payload: PushNotificationData, val notificationId: Int)
