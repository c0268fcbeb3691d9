/*
 * Immutable record holding dataFlags, a status and a tag.
 */
package com.welsavo.models.eventbus

data class DataSyncEvent(
        val dataFlags : Int,
        val status: Int,
        val tag : String) {
    /**
     * Codes for status; the constructor accepts any Int, not just these three.
     */
    companion object{
        const val ALL_COMPLETED = 2
        const val COMPLETED = 1
        const val FAILED = -1
    }

    override fun toString(): String {
        return "DataSyncEvent{dataFlags=$dataFlags, status=$status, tag='$tag'}"
    }
}
