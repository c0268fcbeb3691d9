/*
 * Carries the editable part of an attachment as a parcelable data class; the secondary constructor
 * copies type, name, url, videoUrl and description from a ListingAttachment.
 */
package com.welsavo.models.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingAttachmentUpdate(
		var type: Int = 0,
		var name: String? = null,
		var url: String? = null,
		var videoUrl: String? = null,
		var description: String? = null
) : Parcelable {

	/**
	 * Ids, timestamps, order, local uris, title and the failure flag are not copied.
	 */
	constructor(listingAttachment: ListingAttachment) : this() {
		type = listingAttachment.type
		name = listingAttachment.name
		url = listingAttachment.url
		videoUrl = listingAttachment.videoUrl
		description = listingAttachment.description
	}

}
