/*
 * Pairs each message type with its string code, held in value.
 */
package channel

enum class MessageType(val value: String) {
    ALL(""),
    USER("MESG"),
    FILE("FILE"),
    ADMIN("ADMM");

    companion object {}
}
