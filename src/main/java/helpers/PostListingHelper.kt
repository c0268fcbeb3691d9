package helpers

/**
 * Held by the post-listing map-address screens (PostListingMapAddressBaseActivity creates one in
 * onCreate). The app calls no member of it.
 */
class PostListingHelper
