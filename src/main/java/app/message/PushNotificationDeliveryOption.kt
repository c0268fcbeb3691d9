package app.message

/** Whether the server pushes a notification for a message; [value] is what the commands send. */
enum class PushNotificationDeliveryOption(val value: String) {
    DEFAULT("default"),
    SUPPRESS("suppress")
}
