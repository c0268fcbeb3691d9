/*
 * Holds the added, updated and deleted group channels from one change, with the source wrapped in
 * a GroupChannelContext. Only the deleted list can change after construction, and hasChanges is
 * true when any of the three lists is non-empty.
 */
package quatetra

import channel.GroupChannel

class ChannelChangelog(
    source: CollectionEventSource,
    val addedChannels: List<GroupChannel>,
    val updatedChannels: List<GroupChannel>,
    deletedChannels: List<GroupChannel>,
) {
    val source: GroupChannelContext = GroupChannelContext(source)
    var deletedChannels = deletedChannels
        private set

    /**
     * minus drops every element equal to a listed channel. Example: deleted [a, b, c] with
     * argument [b] becomes [a, c], and an empty argument leaves the list as it was.
     */
    fun removeChannels(channels: List<GroupChannel>) {
        deletedChannels = deletedChannels.minus(channels).toList()

    }

    fun hasChanges(): Boolean {
        return addedChannels.isNotEmpty()
                || updatedChannels.isNotEmpty()
                || deletedChannels.isNotEmpty()
    }
}
