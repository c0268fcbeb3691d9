/*
 * Lists where a posted listing came from and parses names into those values.
 */
package com.welsavo.models.pojo

enum class PostListingSource {
    SINGPASS, MANUAL;

    companion object {
        fun String?.asPostListingSource(): PostListingSource? {
            if (this == null) return null
            // valueOf matches names exactly and case-sensitively, so "manual" or any unknown name
            // returns null instead of throwing.
            return try {
                PostListingSource.valueOf(this)
            } catch (error: Throwable) {
                null
            }
        }
    }
}
