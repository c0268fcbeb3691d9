package sync

object SyncKeys {
    val fullKeys = arrayOf(
        "synced_range_oldest",
        "synced_range_latest",
        "synced_range_prev_done",
        "serialized_data"
    )

    /**
     * A subset of fullKeys, holding only the serialized_data entry.
     */
    /** This object, for the callers that reach the keys through an instance. */
    val instance: SyncKeys
        get() = this

    val minimalKeys = arrayOf(
        "serialized_data"
    )
}
