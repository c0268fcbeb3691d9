/*
 * Holds a notification's title, message and summary, and prints all three in toString.
 */
package push

/** A push notification's texts. */
class NotificationText(val title: CharSequence, val message: CharSequence, val summary: String) {

    override fun toString(): String = "NotificationText(title=$title, message=$message, summary=$summary)"
}
