/*
 * Enumerates the four contact channels, declared in a fixed order.
 */
package projectdetails

enum class ContactChannel {
    Messenger,
    Viber,
    WhatsApp,
    LiveChat;
}
