/*
 * Internal set of four channel change actions, one of them NONE.
 */
package quatetra

internal enum class ChannelChangeAction {
    ADD,
    DELETE,
    UPDATE,
    NONE;

}
