package chat.params

import app.chat.filter.ChannelOrder

/** Which of the user's group channels a list query asks for, in which [order], [limit] at a time. */
class ChannelListParams(
    var order: ChannelOrder = ChannelOrder.LATEST_LAST_MESSAGE,
    var limit: Int = 20,
    var includeEmpty: Boolean = true,
    var includeFrozen: Boolean = true,
    var customTypes: List<String>? = null
) {
    /** For METADATA_VALUE_ALPHABETICAL: the metadata key that orders the channels. */
    var metaDataOrderKeyFilter: String? = null
        private set

    fun setMetaDataOrderKeyFilter(key: String?) {
        metaDataOrderKeyFilter = key
    }
}
