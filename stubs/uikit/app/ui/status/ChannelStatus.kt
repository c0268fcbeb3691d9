/*
 * Stand-in for the chat UI kit (not served): where a channel list stands, as its fragment shows it.
 */
package app.ui.status

enum class ChannelStatus { LOADING, READY, EMPTY, ERROR }
