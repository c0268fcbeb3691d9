/*
 * Holds the filters for a request for group channel change logs. Both include flags default to
 * true.
 */
package chat.params

import app.chat.filter.GroupChannelListQuery

data class GroupChannelChangeLogsParams(
    var customTypes: List<String>? = null,
    var includeEmpty: Boolean = true,
    var includeFrozen: Boolean = true
) {
    companion object {
        /**
         * Takes customTypes and both include flags from the list query, so change logs are
         * filtered the same way as the channel list.
         */
        fun fromQuery(query: GroupChannelListQuery): GroupChannelChangeLogsParams {
            return GroupChannelChangeLogsParams(
                customTypes = query.customTypes,
                includeEmpty = query.includeEmpty,
                includeFrozen = query.includeFrozen
            )
        }
    }
}
