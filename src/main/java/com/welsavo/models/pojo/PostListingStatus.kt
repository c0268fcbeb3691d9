/*
 * Defines four listing review states and a nullable String extension that turns text into one of
 * them, giving null for null or unmatched input.
 */
package com.welsavo.models.pojo

enum class PostListingStatus {
    Verified,
    UnderReview,
    Unverified,
    Rejected;

    companion object {
        private const val UnderReviewName:String ="Under Review"

        // Accepts the enum constant name, or the display name of UnderReview
        fun String?.asPostListingStatus(): PostListingStatus? {
            return try {
                if (this != null) {
                    valueOf(this)
                } else {
                    null
                }
            } catch (e: Throwable) {
                // valueOf throws on any unknown name, so the display-name match runs only after
                // that failure.
                if(this == UnderReviewName) {
                    UnderReview
                } else {
                    null
                }
            }
        }
    }
}
